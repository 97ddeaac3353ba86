package gr.vallarel.ui.cart;

/**
 * BaseGenericFragment casts its generatedComponent() result to this type.
 */
public interface ShippingExplanationInjectable {
  void inject(ShippingExplanationDialog fragment);
}
