/*
 * Groups optional listing cell components and optional pagination; either or both may be null.
 */
package app.bundle

import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.paging.Pagination

data class SkuRecommendationsExtra(
    val listingSkuCellComponents: ListingSkuCellComponents?,
    val pagination: Pagination?
)
