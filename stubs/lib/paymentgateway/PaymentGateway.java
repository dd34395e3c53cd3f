/*
 * Stand-in for the payment gateway (a billing service that is not rebuilt here). It answers
 * unpaid: no payment goes through, unless a test itself calls setPaid(true).
 */
package paymentgateway;

import java.util.UUID;

public class PaymentGateway {
    private static boolean paid;

    /** For tests only: whether the next payments go through. */
    public static void setPaid(boolean willPay) {
        paid = willPay;
    }

    /** Charges the amount for the order; the transaction id when paid, null when not. */
    public static String pay(String orderId, String amount) {
        return paid ? UUID.randomUUID().toString().replace("-", "") : null;
    }
}
