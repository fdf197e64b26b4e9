/*
 * Callback that hands a payment method, as a string, to its implementer.
 */
package com.app.buyjama.InterFace;

public interface PaymentListner {
    public void listen_payment(String method);
}
