/*
 * Pairs favorite lists with a non-nullable extras object that carries optional pagination.
 */
package favorites

import vallarel.sdk.domain.entities.favorites.FavoriteList

data class FavoriteListsBundle(
    val favoriteLists: List<FavoriteList>,
    val extras: FavoriteListsExtra
)
