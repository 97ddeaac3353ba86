/*
 * Declares the hook through which a Hilt component injects FavoritesActivity.
 */
package gr.vallarel.ui.favorites;

public interface FavoritesActivityInjector {

  void injectActivity(FavoritesActivity activity);
}
