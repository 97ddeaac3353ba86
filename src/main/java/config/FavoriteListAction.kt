/*
 * Closed set of favorite-list requests: load the lists for a favorite id, or pick one list for it.
 */
package config

import app.favorites.ui2.FavoriteListUiItem

sealed class FavoriteListAction {
    data class LoadFavoriteLists(val favoriteId: String) : FavoriteListAction()
    data class SelectFavoriteList(
        val list: FavoriteListUiItem,
        val favoriteId: String,
    ) : FavoriteListAction()
}
