/*
 * Wraps the payment details object of a JSON response in a single BeanForPaymentDetails that Gson
 * fills.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForPaymentDetails;
import com.google.gson.annotations.SerializedName;

public class ResponseOfAddWalleteCredit {

    /**
     * The key here is camel case paymentDetails, not the payment_details key the checkout response
     * reads.
     */
    @SerializedName("paymentDetails")
    private BeanForPaymentDetails payment_details;

    public BeanForPaymentDetails getPayment_details() {
        return payment_details;
    }

    public void setPayment_details(BeanForPaymentDetails payment_details) {
        this.payment_details = payment_details;
    }
}
