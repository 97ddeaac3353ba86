/*
 * Holds a second mutable static field carrying the same class-name string.
 */
package gr.vallarel.payment;

public final class PaymentEntryPointNamesAlt {

    public static String entryPointClassNameAlt = "gr.vallarel.payment.o";
}
