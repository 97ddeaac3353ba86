/*
 * Closed set of favorite-list screen states: loading, lists shown with a page number, an add
 * outcome, a remove outcome, or an error. The error state carries the lists as well as its
 * message.
 */
package config

import app.favorites.ui2.FavoriteListUiItem

sealed class FavoriteListsState {
    data object Loading : FavoriteListsState()

    data class ShowFavoriteLists(
        val favoriteLists: List<FavoriteListUiItem>,
        val page: Int,
    ) : FavoriteListsState()

    data class AddToFavoriteLists(val favoriteLists: List<FavoriteListUiItem>) : FavoriteListsState()

    data class RemoveFromFavoriteLists(val favoriteLists: List<FavoriteListUiItem>) : FavoriteListsState()

    data class Error(
        val favoriteLists: List<FavoriteListUiItem>,
        val message: String,
    ) : FavoriteListsState()
}
