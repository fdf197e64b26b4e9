/*
 * Carries the payment details object of a JSON response as one BeanForPaymentDetails.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForPaymentDetails;
import com.google.gson.annotations.SerializedName;

public class ResponseOfCheckout {

    /**
     * Uses snake case payment_details, while the wallet credit response reads the same bean from
     * paymentDetails.
     */
    @SerializedName("payment_details")
    private BeanForPaymentDetails payment_details;

    public BeanForPaymentDetails getPayment_details() {
        return payment_details;
    }

    public void setPayment_details(BeanForPaymentDetails payment_details) {
        this.payment_details = payment_details;
    }
}
