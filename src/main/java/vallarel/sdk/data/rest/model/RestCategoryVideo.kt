/*
 * Models a category video read from JSON and converts it into a domain CategoryVideo that pairs a
 * Video built from youtube_id with the mapped skus, giving null rather than a video without usable
 * skus.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.category.CategoryVideo
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.media.Video
import app.domain.util.orNullIfBlank

@JsonObject
class RestCategoryVideo(
    @JsonField(name = ["title"])
    var title: String? = null,

    @JsonField(name = ["youtube_id"])
    var videoId: String? = null,

    @JsonField(name = ["skus"])
    var skus: List<Sku>? = null
) : RootObject() {

    fun toCategoryVideo(listingLayoutComponents: ListingSkuCellComponents?): CategoryVideo? =
        videoId.orNullIfBlank()?.let { videoId ->
            if (skus?.filterNotNull().isNullOrEmpty()) return null
            CategoryVideo(
                video = Video(videoId, null, null, null, false),
                skus = skus!!.filterNotNull().map { it.toDomainSku() },
                title = title,
                listingSkuCellComponents = listingLayoutComponents ?: ListingSkuCellComponents()
            )
        }
}
