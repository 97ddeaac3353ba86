/*
 * Wraps a single Pagination value that may be null.
 */
package favorites

import vallarel.sdk.domain.entities.paging.Pagination

data class FavoriteListsExtra(
    val pagination: Pagination?
)
