/*
 * Runs the media step of the review editor: a grid of image and video tiles, plus buttons that
 * open a picker for images or for a video. Arguments are read lazily into image and video lists,
 * which the presenter merges and hands back through setData and showItems. The presenter also
 * calls the MediaUploadView methods here to add, update or remove tiles. Picked images pass
 * through the result dispatcher and then the presenter; a picked video is copied to cache, passed
 * to the presenter with its duration, uploaded as a TusUpload, and its progress is shown through
 * updateProgress. Two activity-scoped view models hold the shared state, and the activity's next
 * button stays disabled while a video upload or a consent choice is pending.
 */
package gr.vallarel.ui.sku.review

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import api.UserApi
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.ReviewMediaBinding
import dalsatro.ConsentSource
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.api.ApiException
import app.android.extensions.copyUriToCacheFile
import app.android.extensions.getVideoDurationMs
import app.fragment.viewBinding
import app.review.media.MediaUploadBindListener
import app.review.media.MediaUploadAdapter
import gr.vallarel.ui.sku.review.adapter.presentation.MediaUploadImageListItem
import gr.vallarel.ui.sku.review.adapter.presentation.MediaUploadListItem
import gr.vallarel.ui.sku.review.adapter.presentation.MediaUploadVideoListItem
import gr.vallarel.ui.videoupload.VideoUploadViewModel
import gr.vallarel.utils.ViewUtils
import app.inputresult.AssetType
import app.inputresult.FilePickerConfig
import app.inputresult.ImageInputResultExtractor
import app.inputresult.InputError
import app.inputresult.PickerCallback
import java.io.File
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import vallarel.sdk.domain.entities.media.MediaType
import app.media.MediaPickerSheet
import navigation.dispatch
import progresschange.ProgressChangeListener
import app.sku.review.MediaUploadPresenter
import app.sku.review.MediaUploadView
import vallarel.sdk.domain.entities.impressions.AppLocation
import vallarel.sdk.domain.entities.media.ImageUploadPreview
import vallarel.sdk.domain.entities.media.LocalImageUploadPreview
import vallarel.sdk.domain.entities.review.PendingReviewImages
import vallarel.sdk.domain.entities.review.SkuReviewVideo
import vallarel.sdk.router.GoToVideo
import vallarel.sdk.router.RouteSourceSingleVideo
import app.inject.UserVideoUploadTusPresenter2
import app.ui.SnackbarUtils
import io.tus.java.client.TusUpload
import videoupload2.VideoUploadDataConfig

/**
 * Acts as its own presenter view, picker callback, adapter bind listener and click listener. The
 * MainScope delegation makes it a CoroutineScope, but every coroutine started here uses
 * lifecycleScope.
 */
class ReviewMediaUploadFragment : InjectableReviewFragment<MediaUploadView, MediaUploadPresenter>(), MediaUploadView, PickerCallback, MediaUploadBindListener, CoroutineScope by MainScope() {

    private val binding by viewBinding(ReviewMediaBinding::bind)

    /**
     * Handed to the consent view's bind call in showPending.
     */
    @Inject lateinit var userDataSource: UserApi

    @Inject lateinit var userVideoUploadTusPresenterComponent: UserVideoUploadTusPresenter2

    // Local state
    private var mediaUploader: ReviewImageInputResultDispatcher? = null
    /**
     * Both view models are scoped to the activity, so their fields outlive this fragment and can
     * be read by anything else in the same activity that uses activityViewModels.
     */
    private val videoUploadViewModel: VideoUploadViewModel by activityViewModels()
    private val imageViewModel: ReviewImageUploadViewModel by activityViewModels()

    /**
     * Each of these is read on first access, which happens in setupRecycler. A missing or
     * differently typed argument gives an empty list, or null for pending images, instead of an
     * error.
     */
    private val localImages: List<LocalImageUploadPreview> by lazy { readLocalImages() }
    private val remoteImages: List<ImageUploadPreview> by lazy { readRemoteImages() }
    private val pendingImages: PendingReviewImages? by lazy { readPendingImages() }
    private val reviewVideos: ArrayList<SkuReviewVideo> by lazy { readReviewVideos() }
    /**
     * Passed to the presenter together with the lists in mergeMediaLists.
     */
    private val mediaMessage: String? by lazy { arguments?.get("media_message") as String? }

    /**
     * Casts the adapter installed in setupRecycler, so reading it before setupRecycler has run
     * fails.
     */
    private val mediaAdapter: MediaUploadAdapter
        get() = binding.mediaList.adapter as MediaUploadAdapter


    override fun createPresenter() = MediaUploadPresenter(userVideoUploadTusPresenterComponent, 5)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_review_media_upload, container, false)


    override fun onResume() {
        super.onResume()
        analyticsLogger.logEvent("review_media_upload_step_reached")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        // Must follow setupRecycler, because createUploadConfig reads the picked files from the
        // adapter.
        initUploader()
    }

    override fun showLoading() {}

    override fun showContent() {}

    override fun hideEmptyState() {}

    /**
     * An error with no message shows nothing.
     */
    override fun showError(error: ApiException?) {
        error?.message?.let {
            SnackbarUtils.showSnackbar(requireView(), it)
        }
    }

    /**
     * Wraps the input error in an unexpected ApiException so that both error paths end in the same
     * snackbar.
     */
    override fun showError(assetInputError: InputError) {
        showError(ApiException.unexpectedError(getAssetErrorMessage(assetInputError, resources)))
    }

    /**
     * Called by the adapter when an image tile binds. The view model uploads that local image and
     * reports to the tile's progress listener.
     */
    override fun onItemBound(item: MediaUploadImageListItem, callback: ProgressChangeListener) {
        imageViewModel.uploadLocalImage(item.toLocalImageUploadPreview(), callback)
    }

    /**
     * Every removal through this path shows the video button again and clears the tags that
     * showUploadCompleted set to the video uid.
     */
    override fun removeItemAt(position: Int) {
        mediaAdapter.removeItem(position)
        showVideoUploadButton()
        setNextButtonEnabled(true)
        videoUploadViewModel.tags = null
    }

    override fun showItems(items: List<MediaUploadListItem>) {
        mediaAdapter.refreshItems(items)
    }

    override fun updateItemAt(position: Int, item: MediaUploadImageListItem) {
        mediaAdapter.updateImageItem(position, item)
    }

    /**
     * A null list leaves the current tiles unchanged.
     */
    override fun setData(data: List<MediaUploadListItem>?) {
        data?.let {
            mediaAdapter.replaceItems(data)
        }
    }

    /**
     * Removes the tile at position and posts its image back to the image view model. Tiles with a
     * local path go back as local previews, the others as remote previews. A tile that is not an
     * image is removed and nothing is posted.
     */
    override fun scrollToPosition(position: Int) {
        val item = mediaAdapter.getItem(position) as? MediaUploadImageListItem
        mediaAdapter.removeItem(position)
        item?.let {
            if (it.hasPath) {
                imageViewModel.postLocalImage(it.toLocalImageUploadPreview())
            } else {
                imageViewModel.postImage(it.toImageUploadPreview())
            }
        }
    }

    override fun showMessage(message: String) {
        binding.reviewRephraseReason.root.visibility = View.VISIBLE
        binding.reviewRephraseReason.text.text = message
        analyticsLogger.logEvent("review_edit_media_message_showing")
    }

    /**
     * Only increases are applied. A value at or below the bar's current progress, for example 40
     * after 55, is ignored, so late reports can't move the bar back. The bar starts at 0, so a
     * report of 0 changes nothing.
     */
    override fun updateProgress(progressValue: Int) {
        if (progressValue > binding.mediaUploadVideoProgress.progress) {
            binding.mediaBtnUploadVideo.text = getString(R.string.reviews_upload_video_progress, "$progressValue%")
            binding.mediaUploadVideoProgress.visibility = View.VISIBLE
            binding.mediaUploadVideoProgress.setProgress(progressValue, false)
        }
    }

    /**
     * Stores the video uid as the tags, resets the bar to 0 so the next upload's progress is
     * accepted again, adds the video tile and locks the upload button.
     */
    override fun showUploadCompleted(dataConfig: VideoUploadDataConfig?, videoUid: String?) {
        videoUploadViewModel.tags = videoUid
        with(binding.mediaUploadVideoProgress) {
            visibility = View.GONE
            progress = 0
        }
        setNextButtonEnabled(true)
        // Uses the video file stored by showVideoPreview as the tile thumbnail.
        addVideoItem()
        binding.mediaBtnUploadVideo.text = getString(R.string.reviews_upload_video_completed)
        binding.mediaBtnUploadVideo.isEnabled = false
        binding.mediaBtnUploadVideo.isClickable = false
    }

    /**
     * Restores the upload button, enables next and shows the video upload error dialog.
     */
    override fun hideLoading() {
        showVideoUploadButton()
        setNextButtonEnabled(true)
        showErrorDialog(getString(R.string.user_upload_video_error))
    }

    override fun showInvalidVideo() {
        showErrorDialog(getString(R.string.user_upload_video_error_duration))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 600 is handled. The dispatcher parses the result on
        // Dispatchers.Default, and the presenter then gets the current image count and that result
        // back on lifecycleScope's main dispatcher.
        if (600 == requestCode) {
            lifecycleScope.launch {
                val result = async(Dispatchers.Default) {
                    mediaUploader?.handleActivityResult(requestCode, resultCode, data)
                }
                presenter.onUploadResult(mediaAdapter.countImageItems(), result.await())
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.media_btn_upload_image -> pickImages()
            R.id.media_btn_upload_video -> {
                val videoMediaType = listOf(MediaType.VIDEO)
                // Only the first returned URI is used, so one video is uploaded per pick.
                MediaPickerSheet.showSheet(
                    viewLifecycleOwner,
                    childFragmentManager,
                    { uriList -> uriList.firstOrNull()?.let { uploadVideoFile(it) } },
                    videoMediaType, false
                )
            }
            // The tile's id travels in the view tag, and the presenter looks it up among the
            // current items.
            R.id.review_media_upload_delete_action -> {
                val set = mediaAdapter.items
                val itemIdToBeDeleted = v.tag as Long
                presenter.scrollToItem(set, itemIdToBeDeleted)
                analyticsLogger.logEvent("review_photo_upload_delete")
            }
            // Deleting the video also hides the consent view, clears the source chosen in
            // showPending and enables next.
            R.id.review_media_upload_video_delete_action -> {
                val set = mediaAdapter.items
                val id = v.tag as Long
                presenter.removeItem(set, id)
                binding.reviewDalsaTro.visibility = View.GONE
                videoUploadViewModel.source = null
                setNextButtonEnabled(true)
            }
            // Opens the tapped video by the id taken from its tile tag.
            R.id.review_media_upload_video -> {
                val id = v.tag as Long
                val source = RouteSourceSingleVideo(id)
                dispatch(this, agent, GoToVideo(source, AppLocation.SHORT_VIDEO))
            }
        }
    }

    /**
     * Shows the container and resets the button to its idle, clickable state. The progress bar
     * stays hidden until updateProgress reports a value.
     */
    private fun showVideoUploadButton() {
        binding.mediaUploadVideoContainer.visibility = View.VISIBLE
        binding.mediaUploadVideoProgress.visibility = View.GONE
        binding.mediaBtnUploadVideo.text = getString(R.string.reviews_upload_video)
        binding.mediaBtnUploadVideo.isEnabled = true
        binding.mediaBtnUploadVideo.isClickable = true
    }

    /**
     * Hides the whole upload container, which is used when the review already has videos.
     */
    private fun hideVideoProgress() {
        binding.mediaUploadVideoContainer.visibility = View.GONE
        binding.mediaUploadVideoProgress.visibility = View.GONE
        binding.mediaUploadVideoProgress.setProgress(0)
    }

    /**
     * The new tile has id -1 and is inserted right after any fixed items, otherwise at index 0.
     * With 2 fixed items, for example, it goes in at index 2.
     */
    private fun addVideoItem() {
        val itemToBeAdded = MediaUploadVideoListItem(-1L, thumbnailPath = videoUploadViewModel.videoFile.path)
        if (mediaAdapter.hasFixedItems()) {
            mediaAdapter.addItem(mediaAdapter.fixedItemsCount(), itemToBeAdded)
            return
        }
        mediaAdapter.addItem(0, itemToBeAdded)
    }

    fun notifyItemUpdated(id: Long) {
        val items = mediaAdapter.items
        presenter.updateItem(id, items)
    }

    override fun showPending() {
        // Runs on Main, so the view changes happen on the main thread whichever thread calls this.
        lifecycleScope.launch(Dispatchers.Main) {
            setNextButtonEnabled(false)
            videoUploadViewModel.uploading = true
            with(binding.reviewDalsaTro) {
                visibility = View.VISIBLE
                // Next stays disabled until the consent view reports a source through this
                // callback.
                bind(lifecycle, ConsentSource.EMBED_VIDEO_REVIEW, userDataSource, { action -> dispatch(this@ReviewMediaUploadFragment, agent, action) }) {
                    videoUploadViewModel.source = it
                    setNextButtonEnabled(true)
                }
            }
        }
    }

    override fun showVideoPreview(videoFile: File) {
        // The file must be stored before uploadVideo runs, because uploadVideo and addVideoItem
        // read it back from the view model.
        videoUploadViewModel.videoFile = videoFile
        // This fixed string is what uploadVideo passes to the presenter as tags.
        videoUploadViewModel.description = "upload_url"
        uploadVideo(videoFile.length(), videoFile.name)
        // Next stays disabled until completion, failure or a removal enables it again.
        setNextButtonEnabled(false)
    }

    private fun uploadVideo(size: Long, name: String) {
        lifecycleScope.launch {
            // Size and name come from the caller, while the file itself is read from the view
            // model.
            val fileToBeUploaded = TusUpload(videoUploadViewModel.videoFile)
            val message = videoUploadViewModel.message
            val title = videoUploadViewModel.title
            val tags = videoUploadViewModel.description
            presenter.uploadVideo(fileToBeUploaded, size, name, message, title, tags)
        }
    }

    /**
     * Needs the host activity to be an AbstractSkuReviewEditorActivity; any other host fails the
     * cast.
     */
    private fun setNextButtonEnabled(enable: Boolean) {
        (activity as AbstractSkuReviewEditorActivity).findViewById<Button>(R.id.next_action)?.isEnabled = enable
    }

    private fun pickImages() {
        analyticsLogger.logEvent("photo_upload_click")
        // Refreshes the dispatcher's config with the files already shown, so the picker reflects
        // the current tiles.
        mediaUploader?.replaceConfig(createUploadConfig())
        MediaPickerSheet.showSheet(viewLifecycleOwner, childFragmentManager, ::handleImageUriList, listOf(MediaType.IMAGE), true)
    }

    private fun showErrorDialog(message: String, positiveAction: (() -> Unit)? = null) {
        AlertDialogBuilder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, _ -> handleDialogClick(positiveAction, dialog) }
            .create()
            .show()
    }

    /**
     * Without a positive action the dialog is dismissed. With one, only the action runs.
     */
    private fun handleDialogClick(positiveAction: (() -> Unit)?, dialog: DialogInterface) {
        positiveAction?.invoke() ?: dialog.dismiss()
    }

    private fun setupRecycler() {
        with(resources) {
            val imageCellSize = getDimensionPixelSize(R.dimen.review_media_upload_cell_size)
            val defaultSpacing = getDimensionPixelSize(R.dimen.default_margin_0)
            val scrollerOffset = getDimensionPixelSize(R.dimen.default_margin_6)
            // The column count comes from the cell size, the spacing and the scroller offset in
            // pixels.
            val spanCount = ViewUtils.calculateColumnCount(requireContext(), imageCellSize, defaultSpacing.toFloat(), scrollerOffset.toFloat())
            binding.mediaList.layoutManager = GridLayoutManager(requireContext(), spanCount)
        }
        binding.mediaList.adapter = MediaUploadAdapter(requireContext(), requireActivity().layoutInflater, this@ReviewMediaUploadFragment, this@ReviewMediaUploadFragment)
        // When the review already has videos, the upload container and bar are hidden instead of
        // showing the button.
        if (reviewVideos.isEmpty()) {
            showVideoUploadButton()
        } else {
            hideVideoProgress()
        }
        // First access to the lazy argument lists, which the presenter merges into the initial
        // tiles.
        presenter.mergeMediaLists(remoteImages, localImages, pendingImages, reviewVideos, mediaMessage)
        binding.mediaBtnUploadImage.setOnClickListener(this)
        binding.mediaBtnUploadVideo.setOnClickListener(this)
    }

    private fun initUploader() {
        mediaUploader = ReviewImageInputResultDispatcher(listOf(createUploadConfig()), applicationLogger, ImageInputResultExtractor(), WeakReference(requireContext()), WeakReference(this))
    }

    /**
     * Each input error type resolves to its own message resource.
     */
    private fun getAssetErrorMessage(assetInputError: InputError, resources: Resources): String = when (assetInputError) {
        is InputError.ImageInputError -> resources.getString(assetInputError.message.messageResId)
        is InputError.FileInputError -> resources.getString(assetInputError.message.messageResId)
        is InputError.GenericInputError -> resources.getString(assetInputError.message.messageResId)
    }

    /**
     * Built from the files already in the adapter. It is called at init and again before each
     * image pick.
     */
    private fun createUploadConfig(): FilePickerConfig {
        val pickedFiles = mediaAdapter.getPickedFiles()
        return FilePickerConfig(pickedFiles, 5, "image_upload_config_id", AssetType.IMAGE)
    }

    private fun readLocalImages(): List<LocalImageUploadPreview> {
        val data = arguments
        // Bundle.get returns null for a missing key, so the result falls back to an empty list.
        return (data?.get("local_images") as? List<LocalImageUploadPreview>) ?: emptyList()
    }

    private fun readRemoteImages(): List<ImageUploadPreview> {
        val data = arguments
        return (data?.get("remote_images") as? List<ImageUploadPreview>) ?: emptyList()
    }

    private fun readPendingImages(): PendingReviewImages? {
        val data = arguments
        // No fallback here: a missing argument stays null.
        return data?.get("pending_images") as? PendingReviewImages
    }

    private fun readReviewVideos(): ArrayList<SkuReviewVideo> {
        val data = arguments
        return (data?.get("review_videos") as? ArrayList<SkuReviewVideo>) ?: arrayListOf()
    }

    /**
     * URIs go to the dispatcher one at a time. Those it maps to null are skipped; the others go to
     * the presenter with the image count read at that moment.
     */
    private fun handleImageUriList(uriList: List<Uri>) {
        uriList.forEach { uri ->
            mediaUploader?.handleUri(uri)?.let { presenter.onUploadResult(mediaAdapter.countImageItems(), it) }
        }
    }

    private fun uploadVideoFile(fileUri: Uri) {
        // If the copy gives null, nothing happens. Otherwise the presenter gets the measured
        // duration and the cached file.
        val videoFile = requireActivity().copyUriToCacheFile(fileUri)
        videoFile?.let { presenter.onVideoPicked(videoFile.getVideoDurationMs(requireContext()), videoFile) }
    }

    companion object {
        /**
         * The bundle becomes the arguments that the lazy readers above use.
         */
        fun newInstance(data: Bundle) = ReviewMediaUploadFragment().apply {
            arguments = data
        }
    }
}
