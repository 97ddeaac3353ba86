package gr.vallarel.ui.cart;

/**
 * BaseGenericFragment casts its R3() result to this type.
 */
public interface ShippingExplanationInjectable {
  void inject(ShippingExplanationDialog fragment);
}
