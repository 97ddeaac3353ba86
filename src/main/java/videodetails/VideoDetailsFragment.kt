/*
 * Shows the details step of a video upload, where a thumbnail frame is taken from the chosen
 * video, the title and SKU inputs are collected, and a consent prompt can gate the post button. It
 * implements TitleView, so the TitlePresenter from createPresenter drives it through clearInput,
 * showUserPrompt, showFormattedCounter and showTitles. Shared upload state and navigation go
 * through the activity-scoped VideoUploadViewModel, and consent actions go through an
 * ActionDispatcher.
 */
package videodetails

import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import api.UserApi
import api.UserStore
import dalsatro.ConsentSource
import app.ui.binding.VideoUploadDetailsBinding
import gr.vallarel.ui.videoupload.ThumbnailDestination
import gr.vallarel.ui.videoupload.VideoProgressDestination
import gr.vallarel.ui.videoupload.VideoUploadViewModel
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import app.view.ktx.resetSystemBars
import app.navigation.dispatch
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import vallarel.sdk.action.Action
import ui.titleedit.TitlePresenter
import ui.titleedit.TitleView

class VideoDetailsFragment :
    VideoDetailsBaseFragment<TitleView, TitlePresenter>(),
    TitleView {

    /**
     * Scoped to the activity, so the same video file, category, consent source and entered texts
     * are seen by the other upload steps, and postAction navigates between them.
     */
    private val viewModel: VideoUploadViewModel by activityViewModels()

    @Inject
    lateinit var userDataSource: UserApi

    @Inject
    lateinit var userStoreDataSource: UserStore

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    /**
     * Assigned in onViewCreated, so a consent action dispatched before that point would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var agent: ActionDispatcher

    private lateinit var binding: VideoUploadDetailsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = VideoUploadDetailsBinding.inflate(inflater)

        return binding.root
    }

    override fun onResume() {
        // The frame is redrawn on every resume, so it also runs when the user comes back to this
        // screen.
        showThumbnail(binding.thumbnail)

        super.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        agent = agentFactory.createDispatcher()

        // If no user is stored, the presenter is not notified here.
        userStoreDataSource.user?.let(presenter::onUserLoaded)
    }

    private fun onSubmitClicked(view: View) {
        binding.videoTitleInput.apply {
            resetSystemBars()
        }

        binding.skusTitleInput.apply {
            resetSystemBars()
        }

        binding.videoTitleInput.clearFocus()
        binding.skusTitleInput.clearFocus()

        // Empty title text becomes an empty string, while the SKU text stays nullable and is
        // passed as null when absent.
        presenter.setTitleAndSubtitle(
            binding.videoTitleInput.text?.toString().orEmpty(),
            binding.skusTitleInput.text?.toString(),
        )
    }

    /**
     * Runs on both gaining and losing focus, because hasFocus is ignored.
     */
    private fun onSkusFocusChanged(
        view: View,
        hasFocus: Boolean,
    ) {
        // Scroll the page to the bottom after a short delay.
        binding.scrollView.postDelayed({ scrollToBottom() }, 200)
    }

    /**
     * Scrolls the scroll view to its bottom.
     */
    private fun scrollToBottom() {
        binding.scrollView.apply {
            // bottom is this view's own lower edge in its parent's coordinates, not the height of
            // its content.
            scrollTo(0, bottom)
        }
    }

    private fun onBackClicked(view: View) {
        onPickVideo()
    }

    private fun showThumbnail(imageView: ImageView) {
        // category is read as seconds and converted to microseconds for getFrameAtTime, so "1.5"
        // gives 1,500,000 µs, and a blank or null value gives the first frame.
        val duration = viewModel.category.orEmpty().parseFloat()

        MediaMetadataRetriever().apply {
            try {
                setDataSource(viewModel.videoFile.absolutePath)

                imageView.setImageBitmap(
                    getFrameAtTime(
                        (duration * 1000 * 1000).toLong(),
                    ),
                )
            } finally {
                // Runs in finally so the retriever is released even when setDataSource or frame
                // extraction throws.
                release()
            }
        }
    }

    private fun dispatchAction(action: Action) {
        dispatch(agent, action)
    }

    private fun onConsentAccepted(consent: String) {
        // The accepted consent is stored for the upload, and only then can the user post.
        viewModel.source = consent
        binding.postVideoButton.setEnabled(true)
    }

    override fun clearInput() {
        showThumbnail(binding.thumbnail)

        binding.postVideoButton.setOnClickListener(::onSubmitClicked)

        binding.videoTitleInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // The full current text goes to the presenter on each change, and the
                    // formatted result comes back through showFormattedCounter.
                    presenter.updateCounter(text.toString())
                }

                override fun afterTextChanged(s: Editable?) = Unit
            },
        )

        binding.skusTitleInput.setOnFocusChangeListener(::onSkusFocusChanged)
        binding.changeThumbnail.setOnClickListener(::onBackClicked)
    }

    override fun showUserPrompt() {
        binding.consentSection.isVisible = true
        // The post button stays disabled until onConsentAccepted runs from the consent view's
        // callback.
        binding.postVideoButton.setEnabled(false)

        binding.consentView.bind(
            this@VideoDetailsFragment.lifecycle,
            ConsentSource.EMBED_VIDEO_DETAILS,
            userDataSource,
            ::dispatchAction,
            ::onConsentAccepted,
        )
    }

    private fun onPickVideo() {
        viewModel.postAction(ThumbnailDestination)
    }

    override fun showFormattedCounter(formattedCounter: String) {
        binding.videoTitleInputCountText.setText(formattedCounter)
    }

    override fun showTitles(title: String, subtitle: String?) {
        // The title goes into message and the SKU text into title, with a null subtitle stored as
        // an empty string, before moving on to the progress step.
        viewModel.message = title
        viewModel.title = subtitle.orEmpty()

        viewModel.postAction(VideoProgressDestination)
    }

    override fun createPresenter(): TitlePresenter {
        return TitlePresenter()
    }

    private fun String.parseFloat(): Float {
        return if (isBlank()) {
            0f
        } else {
            // Locale.US makes '.' the decimal separator whatever the device locale is, so "0.75"
            // parses to 0.75.
            val format = NumberFormat.getInstance(Locale.US)

            format.parse(this)
                ?.toFloat()
                ?: 0f
        }
    }

    companion object
}
