/*
 * Gson fills code and name from the reply; both are read-only here and null when their key is
 * absent.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * A payment method offered at checkout.
 */
public class BeanForPaymentMethods {

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
