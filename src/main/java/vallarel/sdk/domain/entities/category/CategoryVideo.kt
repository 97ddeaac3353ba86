package vallarel.sdk.domain.entities.category

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.media.Video
import vallarel.sdk.domain.entities.sku.Sku

/**
 * A category's video with the products shown under it; kept across recreation of its screen.
 */
@Parcelize
data class CategoryVideo(
    val video: Video,
    val skus: List<Sku>,
    val title: String?,
    val listingSkuCellComponents: ListingSkuCellComponents,
) : Parcelable
