/*
 * Runs the review editor for one SKU. It reads the SKU, the review id and any preselected rating
 * from the intent or from saved state. It then asks the presenter to load a form for a new review
 * (review id -1) or to fetch the existing one. Once a form is set, a ViewPager adapter shows its
 * pages, and the fragment callbacks write the rating, body, answers and images back into the
 * shared reviewForm. Image uploads in flight are kept in imageCallbacks, and Publish stays
 * disabled while any remain. Publish submits or updates depending on the review id, and Back asks
 * for confirmation once the body has changed.
 */
package gr.vallarel.ui.sku.review

import app.ui.adapters.ReviewPagerAdapter
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.viewpager.widget.ViewPager
import topappbar.UiTitleTopAppBar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.niobiumlabs.android.apps.vallarel.R
import activity.setThemedContent
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SkuReviewEditorBinding
import gr.vallarel.ui.videoupload.VideoUploadViewModel
import javax.inject.Inject
import javax.inject.Provider
import gr.vallarel.ui.common.LoadingDelegate
import app.ui.AnalyticsEvent
import app.ui.AnalyticsLogger
import app.ui.ActivityHandler
import app.ui.EventLogger
import navigation.dispatch
import app.api.ApiException
import presentation.SkuReviewEditorPresenter
import presentation.SkuReviewEditorView
import api.ReviewGateway
import scaffold.ScaffoldContentState
import scaffold.UiScaffold
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.ImageUploadPreview
import vallarel.sdk.domain.entities.media.LocalImageUploadPreview
import vallarel.sdk.domain.entities.review.SkuReviewForm
import vallarel.sdk.domain.entities.review.SkuReviewQuestion
import vallarel.sdk.domain.entities.review.SkuReviewVideo
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.router.RouteKey
import app.domain.util.NonBlankChecks.isNonBlank as isNotNullOrBlank
import theme.AppTheme
import app.fragment.BundleBuilder
import progresschange.ProgressChange
import progresschange.ProgressChangeListener

@AndroidEntryPoint
class AbstractSkuReviewEditorActivity : HiltSkuReviewActivity(),
    SkuReviewEditorView,
    ReviewQuestionFragment.ReviewEditorListener,
    ViewPager.OnPageChangeListener,
    DialogInterface.OnClickListener,
    View.OnClickListener {

    @Inject
    lateinit var appErrorHandler: ActivityHandler

    /**
     * Used once in onCreate: get() supplies the gateway that the presenter is built with.
     */
    @Inject
    lateinit var userReviewsDataSourceProvider: Provider<ReviewGateway>

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var applicationLogger: EventLogger

    private lateinit var presenter: SkuReviewEditorPresenter

    /**
     * Stays null until the form is restored or loaded. Many callbacks dereference it with !!, so
     * they must only run after setData. showError relies on this null to tell a failed first load
     * from a later failure.
     */
    private var reviewForm: SkuReviewForm? = null
    /**
     * Must come from the intent or from saved state; onCreate and most handlers use sku!!.id.
     */
    private var sku: AbstractSku? = null
    private lateinit var loadingDelegate: LoadingDelegate
    private lateinit var abstractSkuReviewEditorAdapter: ReviewPagerAdapter
    /**
     * -1 means a new review and any other id means editing that review. Both onCreate paths
     * overwrite the initial 0.
     */
    private var reviewId = 0L
    /**
     * A rating picked before the editor opened. setupPager copies it into the form once and resets
     * it to 0, so a later recreation does not apply it again.
     */
    private var selectedRating = 0
    /**
     * Turns true the first time the body text differs from the stored body and never goes back to
     * false. It decides whether Back shows the discard dialog.
     */
    private var bodyChanged = false
    private lateinit var submitAnalyticsBundle: AnalyticsEvent

    /**
     * Inflated on first access. The unsynchronised lazy relies on every access happening on the
     * main thread.
     */
    private val binding: SkuReviewEditorBinding by lazy(LazyThreadSafetyMode.NONE) {
        SkuReviewEditorBinding.inflate(layoutInflater)
    }

    /**
     * Progress listeners for uploads in flight, keyed by local image id. An entry is added when an
     * upload starts and removed when it finishes or is cancelled. Publish can enable only while
     * this map is empty.
     */
    private val imageCallbacks: ArrayMap<Long, ProgressChangeListener> = ArrayMap()
    private val videoUploadViewModel: VideoUploadViewModel by viewModels()
    private val reviewViewModel: ReviewImageUploadViewModel by viewModels()

    private fun closeEditor() {
        finish()
    }

    /**
     * Each observer is tied to this activity's lifecycle, so events reach these handlers only
     * while it is started.
     */
    private fun observeViewModels() {
        reviewViewModel.getLocalImageUploads().observe(this) { localImage ->
            removeLocalImage(localImage)
        }

        reviewViewModel.getImageUploads().observe(this) { image ->
            onImageUploaded(image)
        }

        reviewViewModel.getImageUploadResults().observe(this) { imageCallbackPair ->
            registerImageUpload(imageCallbackPair)
        }
    }

    /**
     * The callback is enabled from the start, so every Back press goes to handleCancel instead of
     * finishing the activity directly.
     */
    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleCancel()

                }
            })
    }

    /**
     * Publish needs a rating above 0 and no upload in flight. A null form or a rating of 0
     * disables it.
     */
    private fun updatePublishButton() {
        binding.publishAction.isEnabled =
            reviewForm?.rating != null &&
                    reviewForm!!.rating > 0 &&
                    imageCallbacks.isEmpty()
    }

    /**
     * Runs its body only on the first call, so later showContent calls, such as the one after a
     * non-fatal error, keep the existing adapter. For example, an intent rating of 4 is written
     * into the form here and selectedRating drops to 0 before the adapter receives the form.
     */
    private fun setupPager() {
        if (!::abstractSkuReviewEditorAdapter.isInitialized) {
            abstractSkuReviewEditorAdapter = ReviewPagerAdapter(
                supportFragmentManager,
                this@AbstractSkuReviewEditorActivity,
                sku!!.id
            )

            if (selectedRating > 0) {
                reviewForm?.rating = selectedRating
                selectedRating = 0
            }
            abstractSkuReviewEditorAdapter.setReviewForm(reviewForm)
            binding.reviewPager.adapter = abstractSkuReviewEditorAdapter
            binding.reviewPager.addOnPageChangeListener(this@AbstractSkuReviewEditorActivity)
            // Must follow the adapter assignment, because updateNavigation reads the adapter's
            // count.
            updateNavigation()
        }
    }

    private fun setupViews() {
        binding.nextAction.setOnClickListener(this)
        binding.prevAction.setOnClickListener(this)
        binding.publishAction.setOnClickListener(this)
        // The loading indicator covers the window content. This must run before setData or
        // fetchReviewForm, because both showContent and showLoading use loadingDelegate.
        loadingDelegate = LoadingDelegate(findViewById(android.R.id.content))
        binding.mainContainer.visibility = View.GONE
    }

    /**
     * Only the fragment on the current page may write back its question. It replaces the entry at
     * the same index and pushes the form to the adapter again. With three questions, position 2 is
     * replaced and position 3 is ignored.
     */
    override fun onQuestionPaused(skuReviewQuestion: SkuReviewQuestion?, position: Int) {
        if (skuReviewQuestion != null && position == binding.reviewPager.currentItem) {
            if (position < reviewForm!!.questions.size) {
                val index = position
                reviewForm!!.questions.removeAt(index)
                reviewForm!!.questions.add(index, skuReviewQuestion)
                abstractSkuReviewEditorAdapter.setReviewForm(reviewForm)
            }
        }
    }

    /**
     * Order matters: hide the loader, reveal the container, build the pager on the first call
     * only, and then log the loaded event. That event is logged on every call, the error path
     * included.
     */
    override fun showContent() {
        loadingDelegate.hide()
        binding.mainContainer.visibility = View.VISIBLE
        setupPager()
        trackLoaded()
    }

    override fun fetchReviewForm() {
        if (reviewId == -1L) {
            presenter.loadSkuReviewForm(sku!!.id)
        } else {
            presenter.fetchUserReview(sku!!.id, reviewId)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Each page change recomputes which navigation buttons are shown and enabled.
     */
    override fun onPageSelected(position: Int) {
        updateNavigation()
    }

    /**
     * Expects a non-null id. Going through removeImageCallback also re-evaluates Publish.
     */
    override fun onImageCallbackRemoved(id: Long?) {
        removeImageCallback(id!!)
    }

    override fun onLocalImageAdded(imagePreview: LocalImageUploadPreview) {
        // The added image goes onto the form, the upload fragment marks its preview as uploaded,
        // and its callback is removed so Publish can enable again.
        reviewForm!!.localImages.add(imagePreview)

        val currentFragmentList = supportFragmentManager.fragments
            .filterIsInstance<ReviewMediaUploadFragment>()

        // Only the first attached media upload fragment is notified. If none is attached, nothing
        // is notified.
        currentFragmentList.firstOrNull()?.notifyItemUpdated(imagePreview.id)

        imageCallbacks.remove(imagePreview.id)
        updatePublishButton()
    }

    /**
     * Forwards progress to the listener registered for this id. Ids with no entry, such as uploads
     * already finished, are ignored.
     */
    override fun onProgressChange(id: Long, progressChange: ProgressChange) {
        imageCallbacks[id]?.onProgressChange(id, progressChange)
    }

    override fun onBodyChanged(newBody: String) {
        // Publishing needs a non-zero rating, when the form requires a body a non-empty body, and
        // no image upload in flight.
        binding.publishAction.isEnabled = reviewForm!!.rating != 0 &&
                !(reviewForm!!.requiresBody && TextUtils.isEmpty(newBody)) &&
                imageCallbacks.isEmpty()
        // Compares against the stored body before overwriting it, so the first differing text sets
        // the flag.
        if (!TextUtils.equals(newBody, reviewForm!!.reviewBody)) {
            bodyChanged = true
        }
        reviewForm!!.reviewBody = newBody
    }

    /**
     * Replaces the form and shows the editor. The adapter is created with a form only on the first
     * showContent.
     */
    override fun setData(data: SkuReviewForm) {
        reviewForm = data
        showContent()
    }

    /**
     * Both navigation buttons stay disabled until the delayed page change fires onPageSelected,
     * where updateNavigation enables them again. The 250 ms delay lets the answer be seen before
     * the pager advances.
     */
    override fun onAnswerUpdated() {
        binding.nextAction.isEnabled = false
        binding.prevAction.isEnabled = false
        binding.reviewPager.postDelayed({
            binding.reviewPager.currentItem = binding.reviewPager.currentItem + 1
        }, 250L)
    }

    /**
     * A RouteKey action opens its destination with CLEAR_TOP. In every case, a null action
     * included, the editor then returns RESULT_OK and finishes.
     */
    override fun onActionResult(action: Action?) {
        action?.let {
            if (it is RouteKey) {
                dispatch(this, agent, it) { intent ->
                    startActivityFromIntent(intent)
                }
            }
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Next and Previous log a click and move the pager by one page. Publish logs the rating,
     * attaches any video and then sends the form.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.next_action -> {
                analyticsLogger.logClickEvent(
                    AnalyticsEvent(
                        "review_next_button",
                        "sku",
                        "review_editor/next_button",
                        sku!!.id.toString()
                    )
                )
                binding.reviewPager.currentItem = binding.reviewPager.currentItem + 1
            }

            R.id.prev_action -> {
                analyticsLogger.logClickEvent(
                    AnalyticsEvent(
                        "review_previous_button",
                        "sku",
                        "review_editor/prev_button",
                        sku!!.id.toString()
                    )
                )
                binding.reviewPager.currentItem = binding.reviewPager.currentItem - 1
            }

            R.id.publish_action -> {
                analyticsLogger.logEventWithParams(
                    submitAnalyticsBundle,
                    BundleBuilder.build { b -> b.putInt("rating", reviewForm!!.rating) }
                )
                // A non-blank tags value becomes the uid of a single SkuReviewVideo, and the title
                // is copied only when it is also non-blank. With no tags, any video already on the
                // form is cleared to null.
                if (isNotNullOrBlank(videoUploadViewModel.tags)) {
                    reviewForm?.let {
                        it.reviewVideos = listOf(
                            SkuReviewVideo(videoUid = videoUploadViewModel.tags!!)
                        )
                    }
                    if (isNotNullOrBlank(videoUploadViewModel.title)) {
                        reviewForm?.videoTitle = videoUploadViewModel.title
                    }
                } else {
                    reviewForm?.reviewVideos = null
                }
                // A new review carries the optional campaign_source extra, which can be null. An
                // edit is sent as an update with the review id instead.
                if (reviewId == -1L) {
                    val campaignSource = intent.extras?.getString("campaign_source")
                    presenter.submit(sku!!.id, reviewForm, campaignSource)
                } else {
                    presenter.update(sku!!.id, reviewId, reviewForm)
                }
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects the @Inject fields during super.onCreate, so the presenter can only be
        // built after this call.
        super.onCreate(savedInstanceState)

        presenter = SkuReviewEditorPresenter(userReviewsDataSourceProvider.get())
        // Attaching the presenter before any load request lets its results reach this view.
        presenter.attach(this)

        // Restored state uses the "vallarel." keys written in onSaveInstanceState, while a fresh
        // start reads the plain intent keys; the two sets must stay distinct.
        savedInstanceState?.let {
            sku = BundleCompat.getParcelable(it, VALLAREL_ABSTRACT_SKU, AbstractSku::class.java)
            reviewId = it.getLong(VALLAREL_ABSTRACT_SKU_REVIEW_ID)
            reviewForm = BundleCompat.getParcelable(it, VALLAREL_SKU_REVIEW_FORM, SkuReviewForm::class.java)
            bodyChanged = it.getBoolean(VALLAREL_ABSTRACT_SKU_REVIEW_BODY_CHANGED)
            // Defaults to 0, meaning no preselected rating.
            selectedRating = it.getInt(ABSTRACT_SKU_REVIEW_SELECTED_RATING, 0)
        } ?: run {
            sku = IntentCompat.getParcelableExtra(intent, ABSTRACT_SKU, AbstractSku::class.java)
            // A missing extra leaves -1, so the editor opens in new-review mode.
            reviewId =
                intent.getLongExtra(ABSTRACT_SKU_REVIEW_ID, -1L)
            selectedRating =
                intent.getIntExtra(ABSTRACT_SKU_REVIEW_SELECTED_RATING, 0)
        }

        // Built once the SKU is known. A missing SKU fails at this dereference.
        submitAnalyticsBundle = AnalyticsEvent(
            "review_submit",
            "sku",
            "review_editor/publish_button",
            sku!!.id.toString()
        )

        binding.skuName.text = sku?.name ?: ""

        // A Compose scaffold provides the top bar and window insets. The classic binding layout is
        // embedded below it.
        setThemedContent {
            val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
            UiScaffold(
                ScaffoldContentState.Content,
                Modifier
                    .background(AppTheme.colors.background.surface.raised)
                    .systemBarsPadding()
                    .imePadding(),
                {
                    // The title string's format argument is filled with an empty string.
                    val title = getString(R.string.sku_reviews_activity_title, "")
                    UiTitleTopAppBar(JustText(NonBlankString(title), null), scrollBehavior, {})
                },
                scrollBehavior,
                content = {
                    // The pager and its actions stay in the classic view hierarchy
                    AndroidView(
                        factory = { binding.root },
                        modifier = Modifier
                            .fillMaxSize()
                            .background(AppTheme.colors.background.main.base)
                    )
                }
            )
        }

        // Views must be wired and observers registered before the form load, because loading shows
        // the loader or the content straight away.
        setupViews()
        observeViewModels()
        registerBackCallback()

        // A restored form is shown directly without another request; otherwise the form is
        // fetched.
        reviewForm?.let { setData(it) } ?: run { fetchReviewForm() }

        // Each ReviewQuestionFragment attached from this point on receives this activity as its
        // editor listener.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is ReviewQuestionFragment<*, *>) {
                fragment.setReviewEditorListener(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only the first.
        analyticsLogger.logScreen("reviews/write", this)
    }

    /**
     * Saves everything needed to rebuild the editor without a new request, including the partly
     * edited form.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable(VALLAREL_SKU_REVIEW_FORM, reviewForm)
        outState.putParcelable(VALLAREL_ABSTRACT_SKU, sku)
        outState.putLong(VALLAREL_ABSTRACT_SKU_REVIEW_ID, reviewId)
        outState.putBoolean(VALLAREL_ABSTRACT_SKU_REVIEW_BODY_CHANGED, bodyChanged)
        outState.putInt(ABSTRACT_SKU_REVIEW_SELECTED_RATING, selectedRating)
    }

    /**
     * The error handler runs first in all cases. If no form was ever loaded there is nothing to
     * edit, so the failure is logged as a throwable and the editor cancels and finishes. Otherwise
     * the editor is shown again with the current form.
     */
    override fun showError(error: ApiException) {
        appErrorHandler.handle(this, error)

        if (reviewForm == null) {
            val logMsg = "Failed to retrieve SkuReviewForm for Sku ID: " +
                    sku!!.id + ", " + (error.errors?.toString() ?: " unknown error")
            applicationLogger.logThrowable(RuntimeException(logMsg))
            setResult(RESULT_CANCELED, intent)
            finish()
            return
        }
        analyticsLogger.logMessage("sku", "review_editor/error", sku!!.id.toString())
        showContent()
    }

    override fun onRatingSelected(rating: Int) {
        analyticsLogger.logCount("review_stars_click")
        // This check looks at the body and the uploads only; the new rating is stored just after it.
        binding.publishAction.isEnabled = !(reviewForm!!.requiresBody &&
                TextUtils.isEmpty(reviewForm!!.reviewBody)) && imageCallbacks.isEmpty()
        // The new rating is stored only after the enable check above.
        reviewForm!!.rating = rating
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * The loader replaces the editor, which stays hidden until showContent.
     */
    override fun showLoading() {
        loadingDelegate.show()
        binding.mainContainer.visibility = View.GONE
    }

    /**
     * Only the positive button closes with RESULT_CANCELED, and it skips the review_cancel event
     * logged in handleCancel. The negative button does nothing here.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                setResult(RESULT_CANCELED, intent)
                closeEditor()
            }
        }
    }

    /**
     * After a body change, the dialog's buttons come back to onClick(dialog, which) and nothing
     * else happens here.
     */
    private fun handleCancel() {
        if (bodyChanged) {
            MaterialAlertDialogBuilder(this)
                .setMessage(R.string.sku_reviews_lose_review_body_message)
                .setPositiveButton(R.string.dialog_yes_label, this)
                .setNegativeButton(R.string.dialog_no_label, this)
                .create()
                .show()
            return
        }

        // send progress on close event
        val progress = if (::abstractSkuReviewEditorAdapter.isInitialized) {
            (abstractSkuReviewEditorAdapter.maxPosition /
                    abstractSkuReviewEditorAdapter.count.toFloat() * 100).toInt()
        } else {
            0
        }
        analyticsLogger.logEvent(
            "review_cancel",
            BundleBuilder.build { b -> b.putInt("percentage_viewed", progress) }
        )
        // An embedded activity has a parent, and the result is then set on that parent.
        if (parent == null) {
            setResult(RESULT_CANCELED, intent)
        } else {
            parent.setResult(RESULT_CANCELED, intent)
        }
        closeEditor()
    }

    /**
     * Both buttons are enabled first, and only the next-to-last page may disable Next again. With
     * 5 pages: page 0 shows only Next, page 4 shows Previous and Publish, and pages 1 to 3 show
     * Previous and Next. On page 3 Next needs a video title when a video is attached. The
     * first-page branch is checked first, so a single page shows Next.
     */
    private fun updateNavigation() {
        binding.nextAction.isEnabled = true
        binding.prevAction.isEnabled = true

        val current = binding.reviewPager.currentItem
        val isLast = current == abstractSkuReviewEditorAdapter.count - 1
        val isFewToLast = current == abstractSkuReviewEditorAdapter.count - 2

        val showPrev: Boolean
        val showNext: Boolean
        val showPublish: Boolean
        if (current == 0) {
            showPrev = false
            showNext = true
            showPublish = false
        } else if (isLast) {
            showPrev = true
            showNext = false
            showPublish = true
        } else {
            if (isFewToLast) {
                // With a video attached, moving on needs its text filled in
                binding.nextAction.isEnabled = if (videoUploadViewModel.hasVideo()) {
                    !videoUploadViewModel.title.isNullOrBlank()
                } else {
                    true
                }
            }
            showPrev = true
            showNext = true
            showPublish = false
        }

        binding.prevAction.visibility = if (showPrev) View.VISIBLE else View.GONE
        binding.nextAction.visibility = if (showNext) View.VISIBLE else View.GONE
        // The Publish label reads as create or update according to the review mode.
        binding.publishAction.text = if (reviewId == -1L) getString(
            R.string.sku_reviews_publish_question_label_new
        ) else getString(R.string.sku_reviews_publish_question_label_update)

        binding.publishAction.visibility = if (showPublish) View.VISIBLE else View.GONE
        // After visibility changes, the Publish enable state is recomputed from the rating and the
        // pending uploads.
        updatePublishButton()
    }

    private fun startActivityFromIntent(intent: Intent) {
        // Replaces any flags already on the intent.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    /**
     * The event name depends on the review mode. A missing form reports 0 questions.
     */
    private fun trackLoaded() {
        val questionsSize = reviewForm?.questions?.size ?: 0

        if (reviewId == -1L) {
            analyticsLogger.logEvent(
                "review_create_loaded",
                BundleBuilder.build { b -> b.putInt("number_of_questions", questionsSize) }
            )
        } else {
            analyticsLogger.logEvent(
                "review_edit_loaded",
                BundleBuilder.build { b -> b.putInt("number_of_questions", questionsSize) }
            )
        }
    }

    /**
     * Removes only the first preview with a matching id and drops its callback. Publish is not
     * re-evaluated here.
     */
    private fun removeLocalImage(image: LocalImageUploadPreview) {
        reviewForm?.localImages?.let { localImages ->
            localImages.indexOfFirst { it.id == image.id }
                .takeIf { it != -1 }
                ?.let { reviewForm?.localImages?.removeAt(it) }
        }
        imageCallbacks.remove(image.id)
    }

    private fun onImageUploaded(image: ImageUploadPreview) {
        // Flags the matching server image with destroy. No match leaves the form unchanged.
        reviewForm!!.images.find { it.id == image.id }?.destroy = true
    }

    /**
     * Public because it is called from outside this activity's callbacks as well. Dropping the
     * last entry lets Publish enable again.
     */
    fun removeImageCallback(id: Long) {
        imageCallbacks.remove(id)
        updatePublishButton()
    }

    private fun registerImageUpload(pair: Pair<LocalImageUploadPreview, ProgressChangeListener>) {
        // The listener is registered before the upload is posted, so progress for this id finds
        // it.
        imageCallbacks[pair.first.id] = pair.second
        presenter.postLocalImage(sku!!.id, pair.first)
    }

    companion object {
        /**
         * Keys with the "vallarel." prefix are used only in saved instance state. The plain keys
         * are intent extras, except the selected-rating key, which serves both.
         */
        private const val VALLAREL_SKU_REVIEW_FORM = "vallarel.sku.review.form"
        private const val ABSTRACT_SKU = "abstract_sku"
        private const val ABSTRACT_SKU_REVIEW_ID = "abstract_sku_review_id"
        private const val VALLAREL_ABSTRACT_SKU = "vallarel.abstract.sku"
        private const val VALLAREL_ABSTRACT_SKU_REVIEW_ID = "vallarel.abstract.sku.review.id"
        private const val VALLAREL_ABSTRACT_SKU_REVIEW_BODY_CHANGED =
            "vallarel.abstract.sku.review.body.changed"

        private const val ABSTRACT_SKU_REVIEW_SELECTED_RATING = "abstract_sku_review_selected_rating"
    }
}
