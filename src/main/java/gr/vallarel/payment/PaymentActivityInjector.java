package gr.vallarel.payment;

/**
 * Implemented by the component from generatedComponent() to inject PaymentActivity.
 */
public interface PaymentActivityInjector {
    void injectActivity(PaymentActivity activity);
}
