/*
 * A list view model for favorites that keeps the chosen favorite list in the SavedStateHandle
 * rather than in a plain field.
 */
package gr.vallarel.ui.favoritecustomlist

import androidx.lifecycle.SavedStateHandle
import app.screen.base.ListStateViewModel
import vallarel.sdk.domain.entities.favorites.FavoriteList
import vallarel.sdk.domain.entities.sku.Favorite

class FavoriteListViewModel(private val savedStateHandle: SavedStateHandle) :
    ListStateViewModel<Favorite>() {

    /**
     * Each get and set goes straight to the handle under "favorite_list", the same key the lists
     * fragment uses for its intent extra. Returns null until a value is stored.
     */
    var favoriteList: FavoriteList?
        get() = savedStateHandle[EXTRA_FAVORITE_LIST]
        set(value) { savedStateHandle[EXTRA_FAVORITE_LIST] = value }

    companion object {

        private const val EXTRA_FAVORITE_LIST = "favorite_list"
    }
}
