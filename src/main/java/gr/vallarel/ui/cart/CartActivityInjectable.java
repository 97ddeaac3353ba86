package gr.vallarel.ui.cart;

/**
 * BaseCartActivity casts its generatedComponent() result to this type.
 */
public interface CartActivityInjectable {
  void inject(CartActivity activity);
}
