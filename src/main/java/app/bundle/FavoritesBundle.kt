/*
 * Groups a list of favorites with optional pagination, as a data class.
 */
package app.bundle

import vallarel.sdk.domain.entities.paging.Pagination
import vallarel.sdk.domain.entities.sku.Favorite

data class FavoritesBundle(
    val pagination: Pagination?,
    val favorites: List<Favorite>
)
