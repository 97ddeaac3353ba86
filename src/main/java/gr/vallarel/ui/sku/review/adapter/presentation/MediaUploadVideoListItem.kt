/*
 * A video entry in the media upload list, with an optional remote thumbnail or local thumbnail
 * path and an enabled flag.
 */
package gr.vallarel.ui.sku.review.adapter.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.media.UrlImage

@Parcelize
data class MediaUploadVideoListItem(
    val id: Long,
    val thumbnail: UrlImage? = null,
    val enabled: Boolean = false,
    val thumbnailPath: String? = null
) : MediaUploadListItem() {
    val hasThumbnailPath: Boolean
        get() = thumbnailPath != null
}
