/*
 * Called when a loading image row is bound, handing over its progress callback.
 */
package app.review.media

import gr.vallarel.ui.sku.review.adapter.presentation.MediaUploadImageListItem
import progresschange.ProgressChangeListener

interface MediaUploadBindListener {
    fun onItemBound(item: MediaUploadImageListItem, callback: ProgressChangeListener)
}
