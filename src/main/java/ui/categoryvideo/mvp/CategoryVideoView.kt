/*
 * Screen contract the presenter drives: video details, SKU list and count, and a title that is
 * shown or hidden, with setData inherited from DataView.
 */
package ui.categoryvideo.mvp

import app.screen.base.DataView
import vallarel.sdk.domain.entities.category.CategoryVideo
import vallarel.sdk.domain.entities.media.Video
import vallarel.sdk.domain.entities.sku.Sku

interface CategoryVideoView : DataView<CategoryVideo> {
    fun showVideoDetails(video: Video)
    fun showSkus(skus: List<Sku>)
    fun showSkuCount(number: Int)
    fun hideTitle()
    /**
     * The presenter only calls this with a non-blank title.
     */
    fun showTitle(title: String?)
}
