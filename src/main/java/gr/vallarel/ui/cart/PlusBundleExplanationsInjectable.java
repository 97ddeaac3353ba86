package gr.vallarel.ui.cart;

/**
 * BasePlusBundleExplanationsFragment casts its generatedComponent() result to this type.
 */
public interface PlusBundleExplanationsInjectable {
  void inject(PlusBundleExplanationsFragment fragment);
}
