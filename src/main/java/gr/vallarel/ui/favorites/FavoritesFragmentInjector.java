/*
 * Declares the hook through which a Hilt component injects FavoriteCustomListsFragment.
 */
package gr.vallarel.ui.favorites;

public interface FavoritesFragmentInjector {

  void injectFragment(FavoriteCustomListsFragment fragment);
}
