package gr.vallarel.ui.cart;

/**
 * BaseSavedForLaterModalFragment casts its generatedComponent() result to this type.
 */
public interface SavedForLaterModalInjectable {
  void inject(CartSavedForLaterModalFragment fragment);
}
