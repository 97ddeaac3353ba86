/*
 * Lists the screen operations the presenter drives: the full list from DataView, adding, updating,
 * removing and scrolling items by position, upload progress and completion, and error,
 * invalid-video and message display.
 */
package app.sku.review

import app.inputresult.InputError
import app.screen.base.DataView
import gr.vallarel.ui.sku.review.adapter.presentation.MediaUploadImageListItem
import gr.vallarel.ui.sku.review.adapter.presentation.MediaUploadListItem
import java.io.File
import videoupload2.VideoUploadDataConfig

interface MediaUploadView : DataView<List<MediaUploadListItem>> {
    fun showError(error: InputError)
    fun showItems(items: List<MediaUploadListItem>)
    fun showPending()
    fun hideLoading()
    fun updateProgress(progressValue: Int)
    fun showVideoPreview(videoFile: File)
    fun showUploadCompleted(dataConfig: VideoUploadDataConfig?, videoUid: String?)
    /**
     * Takes only image items. The presenter uses it to clear an image's loading flag.
     */
    fun updateItemAt(position: Int, item: MediaUploadImageListItem)
    fun removeItemAt(position: Int)
    fun scrollToPosition(position: Int)
    fun showInvalidVideo()
    fun showMessage(message: String)
}
