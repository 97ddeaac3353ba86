/*
 * Holds a mutable static string naming a class in the payment package.
 */
package gr.vallarel.payment;

public final class PaymentEntryPointNames {

    public static String entryPointClassName = "gr.vallarel.payment.o";
}
