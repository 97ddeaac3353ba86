package gr.vallarel.ui.cart;

/**
 * BasePlusBundleExplanationsFragment casts its R3() result to this type.
 */
public interface PlusBundleExplanationsInjectable {
  void inject(PlusBundleExplanationsFragment fragment);
}
