package gr.vallarel.ui.cart;

/**
 * BaseCartLoggedOutFragment casts its R3() result to this type.
 */
public interface CartLoggedOutInjectable {
  void inject(CartLoggedOutFragment fragment);
}
