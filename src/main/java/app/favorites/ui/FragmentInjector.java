package app.favorites.ui;

/**
 * Implemented by the component returned from generatedComponent, which inject casts to this type.
 */
public interface FragmentInjector {

  void injectFragment(AddToListBottomSheetFragment fragment);
}
