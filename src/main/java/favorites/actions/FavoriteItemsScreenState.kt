/*
 * Screen state: one map from item id to favorite flag, empty by default.
 */
package favorites.actions

sealed interface FavoriteItemsScreenState {
    data class ShowingCurrentStateOfAllFavoriteButtons(
        val favoriteStatus: Map<Long, Boolean> = emptyMap(),
    ) : FavoriteItemsScreenState
}
