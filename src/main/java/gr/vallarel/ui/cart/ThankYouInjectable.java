package gr.vallarel.ui.cart;

/**
 * BaseThankYouActivity casts its generatedComponent() result to this type to inject a CartThankYouActivity.
 */
public interface ThankYouInjectable {
  void inject(CartThankYouActivity activity);
}
