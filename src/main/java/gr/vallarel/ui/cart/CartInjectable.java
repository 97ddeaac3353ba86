package gr.vallarel.ui.cart;

/**
 * BaseThankYouFragment casts its generatedComponent() result to this type to inject a ThankYouFragment.
 */
public interface CartInjectable {
  void inject(ThankYouFragment fragment);
}
