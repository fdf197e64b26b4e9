/*
 * Carries the available payment methods as a list of BeanForPaymentMethods.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForPaymentMethods;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseOfPaymentMethods {
    /**
     * The key payment-methods has a hyphen, which no Java field name can hold, so this annotation
     * is required to map it.
     */
    @SerializedName("payment-methods")
    private ArrayList<BeanForPaymentMethods> payment_method_list;

    public ArrayList<BeanForPaymentMethods> getPayment_method_list() {
        return payment_method_list;
    }

    public void setPayment_method_list(ArrayList<BeanForPaymentMethods> payment_method_list) {
        this.payment_method_list = payment_method_list;
    }
}
