package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * What PaymentActivity hands to the gateway. Checkout goes online only when "email" is present.
 */
public class BeanForPaymentDetails {

    @SerializedName("email")
    private String email;

    @SerializedName("order_id")
    private String order_id;

    public String getEmail() {
        return email;
    }

    public String getOrder_id() {
        return order_id;
    }
}
