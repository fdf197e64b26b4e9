// Stand-in for the online billing gateway that PaymentActivity hands an order's or a wallet
// top-up's payment details to. The billing service is not rebuilt: nothing is charged, so every
// payment comes back unpaid unless test code sets `paid`.
package payment;

public class PaymentGateway {

    /** Set only by test code, to make the gateway answer paid. */
    public static boolean paid = false;

    /** Returns true when the payment went through; there is nothing to pay without details. */
    public static boolean pay(Object payment_details) {
        return payment_details != null && paid;
    }
}
