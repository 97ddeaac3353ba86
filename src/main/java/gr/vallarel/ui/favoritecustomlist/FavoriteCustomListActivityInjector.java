/*
 * Declares the hook through which a Hilt component injects FavoriteCustomListActivity.
 */
package gr.vallarel.ui.favoritecustomlist;

public interface FavoriteCustomListActivityInjector {

  void injectActivity(FavoriteCustomListActivity activity);
}
