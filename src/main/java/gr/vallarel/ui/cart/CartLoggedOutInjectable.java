package gr.vallarel.ui.cart;

/**
 * BaseCartLoggedOutFragment casts its generatedComponent() result to this type.
 */
public interface CartLoggedOutInjectable {
  void inject(CartLoggedOutFragment fragment);
}
