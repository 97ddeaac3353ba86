/*
 * Converts a domain FavoriteList into the item the list UI displays.
 */
package app.favorites.ui2

import vallarel.sdk.domain.entities.favorites.FavoriteList

/**
 * A null coverUrl gives an empty photo string.
 */
fun FavoriteList.toFavoriteListUiItem() = FavoriteListUiItem(
    id = id.toString(),
    photo = coverUrl?.url ?: "",
    title = name,
    isPublic = isPublic,
    containsFavorite = isContainsFavorite,
)
