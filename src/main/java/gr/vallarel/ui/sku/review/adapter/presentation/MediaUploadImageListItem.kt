/*
 * An image in the media upload list, holding a remote url or a local path, and converting to the
 * SDK's remote or local preview type.
 */
package gr.vallarel.ui.sku.review.adapter.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.media.ImageUploadPreview
import vallarel.sdk.domain.entities.media.LocalImageUploadPreview

@Parcelize
data class MediaUploadImageListItem(
    val id: Long,
    val url: String? = null,
    val path: String? = null,
    val isLoading: Boolean
) : MediaUploadListItem() {

    val hasPath
        get() = path != null

    fun toImageUploadPreview(): ImageUploadPreview {
        // url!! throws when url is null, so call this only for items that carry a url.
        return ImageUploadPreview(id, url!!, false, "")
    }

    fun toLocalImageUploadPreview(): LocalImageUploadPreview {
        return LocalImageUploadPreview(id, null, path)
    }
}
