/*
 * Unlike its siblings this is a plain class, so equals compares references, and its pagination is
 * non-null.
 */
package favorites

import vallarel.sdk.domain.entities.paging.Pagination

class PaginationExtra(
    val pagination: Pagination
)
