package favorites

import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.paging.Pagination
import vallarel.sdk.domain.entities.section.common.FavoriteSection
import vallarel.sdk.domain.entities.briretor.SocialCommentable

/**
 * Optional extra data that accompanies a [FavoriteListSkusBundle]
 */
data class FavoriteListSkusExtra(
    val pagination: Pagination?,
    val socialCommentable: SocialCommentable?,
    val webUrl: WebUrl?,
    val favoriteSection: FavoriteSection?,
    val listingSkuCellComponents: ListingSkuCellComponents?
)
