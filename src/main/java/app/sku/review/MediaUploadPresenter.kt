/*
 * Connects a review's media list screen to a video upload component. It forwards video uploads to
 * the component and passes the component's callbacks (start, progress, errors, completion) on to
 * the MediaUploadView. It also turns picked-image results and server, local and video media into
 * list items. The presenter keeps no list of its own: callers pass in the current list, and the
 * presenter finds an item's position in it by id and tells the view to scroll to, update or remove
 * that position.
 */
package app.sku.review

import app.inject.UploadView
import app.api.ApiException as ApiError
import app.inject.UserVideoUploadTusPresenter2
import app.inputresult.InputErrorResult
import app.inputresult.InputProcessResult
import app.inputresult.InputProcessResultInvalid
import app.inputresult.InputProcessResultSuccessful
import app.inputresult.InputProcessResultSuccessfulWithError
import gr.vallarel.ui.sku.review.adapter.presentation.MediaUploadImageListItem
import gr.vallarel.ui.sku.review.adapter.presentation.MediaUploadListItem
import gr.vallarel.ui.sku.review.adapter.presentation.MediaUploadVideoListItem
import java.io.File
import kotlin.random.Random
import presenter.BasePresenter
import vallarel.sdk.domain.entities.common.FilePickedPreview
import vallarel.sdk.domain.entities.media.ImageUploadPreview
import vallarel.sdk.domain.entities.media.LocalImageUploadPreview
import vallarel.sdk.domain.entities.review.PendingReviewImages
import vallarel.sdk.domain.entities.review.SkuReviewVideo
import io.tus.java.client.TusUpload
import validation.isValid
import videoupload2.VideoUploadDataConfig

class MediaUploadPresenter(
    private val userVideoUploadTusPresenterComponent: UserVideoUploadTusPresenter2,
    private val maxItemsAllowed: Int
) : BasePresenter<MediaUploadView>(), UploadView {

    init {
        // Hands this presenter to the upload component once, at construction, before any
        // uploadVideo call can reach the component.
        userVideoUploadTusPresenterComponent.inject(this)
    }

    suspend fun uploadVideo(
        upload: TusUpload,
        fileSize: Long,
        fileName: String,
        videoTitle: String?,
        videoSubtitle: String?,
        mode: String?
    ) {
        userVideoUploadTusPresenterComponent.uploadVideo(
            upload,
            fileSize,
            fileName,
            videoTitle,
            videoSubtitle,
            mode
        )
    }

    override fun onUploadStarted() {
        withView { view -> view.showPending() }
    }

    override fun hideLoading() {
        withView { it.hideLoading() }
    }

    override fun showLoading(isLoading: Boolean) {}

    override fun showError(error: ApiError) {
        withView { it.showError(error) }
    }

    fun onVideoPicked(videoDuration: Long?, videoFile: File) {
        // With no duration, the view gets neither a preview nor an invalid-video message.
        videoDuration ?: return
        if (videoDuration.isValid()) {
            withView { it.showVideoPreview(videoFile) }
        } else {
            withView {
                it.showInvalidVideo()
            }
        }
    }

    override fun showProgress(progress: Int) {
        withView { it.updateProgress(progress) }
    }

    fun onUploadResult(currentImageListSize: Int, result: InputProcessResult?) {
        // Both success kinds add the picked images. An error result only shows its error. An
        // invalid result shows its error only when one is present. A null or other result does
        // nothing.
        when (result) {
            is InputProcessResultSuccessful -> {
                addImages(currentImageListSize, result.fileUris)
            }
            is InputProcessResultSuccessfulWithError -> {
                addImages(currentImageListSize, result.fileUris)
                withView { view -> view.showError(result.error) }
            }
            is InputErrorResult -> {
                withView { view -> view.showError(result.error) }
            }
            is InputProcessResultInvalid -> {
                result.error?.let { error -> withView { view -> view.showError(error) } }
            }
            else -> Unit
        }
    }

    override fun showVideoConfig(
        config: VideoUploadDataConfig?,
        videoUid: String
    ) {
        // The view shows the finished upload before it is refreshed, and both run only while a
        // view is attached.
        withView {
            it.showUploadCompleted(config, videoUid)
            refreshUploads()
        }
    }

    private fun refreshUploads() {
        // The component reloads the uploads after the view has shown the finished upload.
        userVideoUploadTusPresenterComponent.refreshView()
    }

    fun scrollToItem(
        list: List<MediaUploadListItem>,
        toBeDeleteId: Long
    ) {
        // Image and video items are both matched. An id that is not in the list gives -1, so
        // nothing scrolls.
        val position = indexOfItem(list, toBeDeleteId)
        if (position == -1) return

        withView { view -> view.scrollToPosition(position) }
    }

    fun removeItem(
        list: List<MediaUploadListItem>,
        toBeDeleteId: Long
    ) {
        // The position comes from the caller's list, so that list must match what the view
        // currently shows, or the wrong row is removed.
        val position = indexOfItem(list, toBeDeleteId)
        if (position == -1) return

        withView { view -> view.removeItemAt(position) }
    }

    fun updateItem(id: Long, list: List<MediaUploadListItem>) {
        // Only image items match here, unlike indexOfItem, so a video with this id is ignored.
        val position =
            list.indexOfFirst { it is MediaUploadImageListItem && it.id == id }
        if (position == -1) return

        val item = list[position] as? MediaUploadImageListItem ?: return
        // Clears the loading flag that addImages set when the image was first shown.
        val updatedItem = item.copy(isLoading = false)

        withView { view -> view.updateItemAt(position, updatedItem) }
    }

    fun mergeMediaLists(
        remoteImages: List<ImageUploadPreview>,
        localImages: List<LocalImageUploadPreview>,
        pendingReviewImages: PendingReviewImages?,
        reviewVideos: List<SkuReviewVideo>?,
        mediaMessage: String?
    ) {
        // Builds the list as server images not marked destroy, then local images, then enabled
        // videos. For example, 3 server images with 1 destroyed, 2 local images and videos enabled
        // true, false and null give 2 + 2 + 1 = 5 items, and the false one also triggers the
        // message.
        val images = remoteImages.filterNot { it.destroy }
            .map { MediaUploadImageListItem(it.id, url = it.url, isLoading = false) }
        val localImageItems = localImages.map {
            MediaUploadImageListItem(it.id, path = it.path, isLoading = false)
        }
        // Filtering on == true drops videos whose enabled is false or null.
        val shoppableVideos = reviewVideos?.filter { it.enabled == true } ?: emptyList()
        val videoItems = toVideoListItems(shoppableVideos)
        showMediaMessageIfNeeded(pendingReviewImages, reviewVideos, mediaMessage)

        withView { view ->
            view.setData(
                ArrayList<MediaUploadListItem>().apply {
                    addAll(images)
                    addAll(localImageItems)
                    addAll(videoItems)
                }
            )
        }
    }

    // The message is shown when there are pending images or any video that is not enabled yet.
    private fun showMediaMessageIfNeeded(
        pendingReviewImages: PendingReviewImages?,
        videos: List<SkuReviewVideo>?,
        mediaMessage: String?
    ) {
        // Only an explicit false counts as pending, and a null list counts as none. A video with a
        // null enabled value is neither listed nor counted as pending.
        val hasPendingVideos = videos?.any { it.enabled == false } == true
        if (pendingReviewImages != null || hasPendingVideos) {
            // With no message text, nothing is shown even when media is pending.
            mediaMessage?.let { withView { view -> view.showMessage(mediaMessage) } }
        }
    }

    private fun indexOfItem(
        imageListItems: List<MediaUploadListItem>,
        itemId: Long
    ): Int {
        // Returns -1 when no image or video item has the id. Other item types never match.
        return imageListItems.indexOfFirst { item ->
            when (item) {
                is MediaUploadImageListItem -> item.id == itemId
                is MediaUploadVideoListItem -> item.id == itemId
                else -> false
            }
        }
    }

    private fun toVideoListItems(videos: List<SkuReviewVideo>?): List<MediaUploadVideoListItem> =
        videos?.mapNotNull { video ->
            MediaUploadVideoListItem(
                id = video.id ?: return@mapNotNull null,
                thumbnail = video.thumbnail ?: return@mapNotNull null,
                enabled = video.enabled ?: return@mapNotNull null
            )
        }.orEmpty()

    private fun addImages(currentImageListSize: Int, fileUris: List<FilePickedPreview?>) {
        // Null picks are skipped. Each new image gets a random id rather than a server id, and it
        // starts in the loading state until updateItem clears it.
        val images = fileUris.filterNotNull().map {
            MediaUploadImageListItem(Random.nextLong(), path = it.url, isLoading = true)
        }
        // The limit counts only the non-null new images. For example, with a limit of 5, 3 items
        // shown and 2 added, 3 + 2 = 5 reaches the limit, so the list scrolls to the top before
        // the items are shown.
        if (currentImageListSize + images.size >= maxItemsAllowed) {
            withView { view -> view.scrollToPosition(0) }
        }
        withView { view -> view.showItems(images) }
    }

}
