/*
 * Always produces one media item that pairs the SKU with its media list. Unlike most mappers here,
 * it never returns null.
 */
package skulist

import gr.vallarel.ui.sku.vertical.adapter.presentation.MediaItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.sku.Sku

class MediaSectionMapper(private val sku: Sku, private val media: List<Media>) {

    fun toListItem(): SkuListItem {
        return MediaItem(sku, media)
    }
}
