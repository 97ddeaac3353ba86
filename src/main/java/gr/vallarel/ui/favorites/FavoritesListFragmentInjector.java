/*
 * Declares the hook through which a Hilt component injects FavoritesFragment.
 */
package gr.vallarel.ui.favorites;

public interface FavoritesListFragmentInjector {
  void injectFragment(FavoritesFragment fragment);
}
