package app.favorites.ui;

/**
 * Implemented by the component returned from R3, which inject casts to this type.
 */
public interface FragmentInjector {

  void injectFragment(AddToListBottomSheetFragment fragment);
}
