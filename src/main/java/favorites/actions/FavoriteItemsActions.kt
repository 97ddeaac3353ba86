/*
 * Actions the favorites handler reacts to: a toggle carrying the pre-tap flag and URL, a status
 * request for one item, and a request to mirror the cache.
 */
package favorites.actions

import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.favorites.FavoriteItem

sealed interface FavoriteItemsActions {
    data class FavoriteToggled(
        val id: Long,
        val currentIsFavorite: Boolean,
        val url: WebUrl,
    ) : FavoriteItemsActions

    data class FavoriteStatusRequested(
        val favoriteItem: FavoriteItem,
    ) : FavoriteItemsActions

    data object CacheUpdatesListenerRegistered : FavoriteItemsActions
}
