package gr.vallarel.ui.cart;

/**
 * BaseCartActivity casts its R3() result to this type.
 */
public interface CartActivityInjectable {
  void inject(CartActivity activity);
}
