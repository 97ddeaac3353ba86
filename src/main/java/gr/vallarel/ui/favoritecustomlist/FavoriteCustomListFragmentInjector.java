/*
 * Declares the hook through which a Hilt component injects FavoriteCustomListFragment.
 */
package gr.vallarel.ui.favoritecustomlist;

public interface FavoriteCustomListFragmentInjector {
  void injectFragment(FavoriteCustomListFragment fragment);
}
