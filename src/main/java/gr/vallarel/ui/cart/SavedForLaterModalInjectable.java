package gr.vallarel.ui.cart;

/**
 * BaseSavedForLaterModalFragment casts its R3() result to this type.
 */
public interface SavedForLaterModalInjectable {
  void inject(CartSavedForLaterModalFragment fragment);
}
