/*
 * isEnabled has no condition: it always returns true.
 */
package gr.vallarel.payment;

public final class PaymentAvailability {

    public static boolean isEnabled() {
        return true;
    }
}
