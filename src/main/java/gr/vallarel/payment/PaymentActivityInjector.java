package gr.vallarel.payment;

/**
 * Implemented by the component from R3() to inject PaymentActivity.
 */
public interface PaymentActivityInjector {
    void injectActivity(PaymentActivity activity);
}
