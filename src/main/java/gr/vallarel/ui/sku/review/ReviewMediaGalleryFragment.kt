/*
 * Shows a media gallery of review images and, below it, the review that the selected image belongs
 * to. The image list, the starting index and the preloaded reviews arrive as fragment arguments
 * built by the companion factories. onAttach reads the images, and onViewCreated wires the gallery
 * and triggers the first load. Each load maps the selected index to a review id and asks the
 * presenter to load that review. setData, the ReviewDetailView callback, then binds the review
 * cell. Media, thumbnail and variation-label clicks log analytics or dispatch routes through the
 * action dispatcher.
 */
package gr.vallarel.ui.sku.review

import app.ui.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import javax.inject.Provider
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.FragmentReviewMediaGalleryBinding
import api.SkuReviewApi
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import app.fragment.BundleBuilder
import app.fragment.viewBinding
import gr.vallarel.ui.common.MediaGalleryView
import gr.vallarel.ui.sku.vertical.SkuViewModel
import gr.vallarel.utils.ReviewCellBinder
import gr.vallarel.utils.ReviewCellHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation.dispatch
import app.sku.review.SkuReviewPresenter
import app.sku.review.ReviewDetailView
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.review.UserReview
import vallarel.sdk.domain.entities.review.UserReviewImage
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.router.GoToMediaBrowser
import vallarel.sdk.router.GoToSku
import vallarel.sdk.router.RouteKey
import views.updateBottomPadding

class ReviewMediaGalleryFragment : HiltSkuReviewPresenterFragment<ReviewDetailView, SkuReviewPresenter>(), ReviewDetailView, View.OnClickListener {

    @Inject lateinit var analyticsLogger: AnalyticsLogger

    @Inject lateinit var agentFactory: ActionDispatcherFactory
    /**
     * Created in onViewCreated before any listener is attached, so every click handler that
     * dispatches a route runs only after it exists.
     */
    private lateinit var agent: ActionDispatcher
    /**
     * A Provider, so the API instance is obtained only when createPresenter runs.
     */
    @Inject lateinit var skuReviewsDataSourceProvider: Provider<SkuReviewApi>

    /**
     * Shared with the host activity; loadData takes the sku id for every review request from it.
     */
    private val viewModel: SkuViewModel<Sku> by activityViewModels()

    /**
     * Lazy because requireContext works only once the fragment is attached; it is first used when
     * a review is bound.
     */
    private val reviewCellBinder: ReviewCellHelper by lazy { ReviewCellHelper(requireContext(), this) }

    private val userBadgeBinder: ReviewCellBinder by lazy { ReviewCellBinder(requireContext()) }

    private val binding by viewBinding(FragmentReviewMediaGalleryBinding::bind)

    /**
     * Set in onAttach and indexed in step with the gallery, so position i in the gallery is the
     * image whose reviewId loadData and putItemId use.
     */
    private lateinit var userReviewImages: List<UserReviewImage>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The !! throws if the arguments lack this list; newInstance always supplies it.
        userReviewImages = requireArguments().getParcelableArrayList(ARGUMENT_USER_REVIEW_IMAGES)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        agent = agentFactory.createDispatcher()

        setupMediaGallery()
        // Loads the review for the starting index; every later load comes from the media-changed
        // listener.
        loadData()
    }

    private fun setupMediaGallery() {
        // Falls back to 0 if the key is missing, but newInstance always writes it.
        val selectedIndex = requireArguments().getInt(ARGUMENT_SELECTED_INDEX, 0)
        val hasMultipleReviews = requireArguments().getBoolean(ARGUMENT_HAS_MULTIPLE_REVIEWS)

        binding.scrollView.updateBottomPadding()
        // Thumbnails appear only for a single review: newInstanceForReview passes false, so its
        // gallery shows them, while the newInstance default of true hides them.
        binding.mediaGallery.hasThumbsShown = !hasMultipleReviews
        binding.mediaGallery.mediaList = userReviewImages.map { it.image }
        binding.mediaGallery.selectedIndex = selectedIndex
        // Each media change loads the review the newly selected image belongs to
        binding.mediaGallery.onMediaChangedListener = MediaGalleryView.OnMediaChangedListener { _, _ -> loadData() }
        // Logs the tapped image's review id as item_id, then opens the full media browser at the
        // same position.
        binding.mediaGallery.onMediaClickListener = MediaGalleryView.OnMediaClickListener { index, mediaList ->
            analyticsLogger.logEvent("review_top_media_click", BundleBuilder.build({ it.putItemId(index) }))

            dispatch(agent, GoToMediaBrowser(mediaList, index))
        }
        // Only logs analytics; nothing is dispatched from a thumbnail tap.
        binding.mediaGallery.onThumbClickListener = MediaGalleryView.OnThumbClickListener { index, _ ->
            analyticsLogger.logEvent("review_media_click", BundleBuilder.build({ it.putItemId(index).putInt("index", index) }))
        }

        // Routes variation-label taps to onClick, which decides what to open from the view's tag.
        binding.reviewsBinding.variationLabel.setOnClickListener(this)
    }

    /**
     * Looks up the review id for analytics; an index outside userReviewImages throws
     * IndexOutOfBoundsException.
     */
    private fun BundleBuilder.putItemId(index: Int): BundleBuilder {
        val reviewId = userReviewImages[index].reviewId
        return putLong("item_id", reviewId)
    }

    override fun setData(data: UserReview) {
        bindReview(data)
    }

    private fun bindReview(reviewItem: UserReview) {
        with(binding.reviewsBinding.signature) {
            reviewCellBinder.bindImage(image, reviewItem)
            reviewCellBinder.bindRating(reviewCellRating, reviewItem)
            reviewCellBinder.bindUsername(username, reviewItem)
            reviewCellBinder.bindDatePosted(datePosted, reviewItem)

            userBadgeBinder.bindText(reviewCellUserBadgeText, reviewItem.user.badge)
            userBadgeBinder.bindImage(reviewCellUserBadgeIcon, reviewItem.user.badge)
        }

        with(binding.reviewsBinding.sentiments) {
            reviewCellBinder.bindSentiments(reviewCellSentimentPositive, reviewCellSentimentMediocre, reviewCellSentimentNegative, reviewItem)
        }

        with(binding.reviewsBinding) {
            reviewCellBinder.bindReviewContent(textContainer.reviewTextComposeView, reviewItem)
            // onClick later reads this label's tag, so it must hold either a RouteKey or a Long
            // variation id.
            reviewCellBinder.bindVariation(variationLabel, reviewItem)
            reviewCellBinder.bindVerification(confirmedPurchase.root, reviewItem)
        }
    }

    override fun reportMetaCount(meta: Meta) {
    }

    /**
     * For example, with selectedIndex 2 this loads the review whose id is
     * userReviewImages[2].reviewId, for the current sku. The work is launched in the view
     * lifecycle scope, so the coroutine is cancelled with the view.
     */
    override fun loadData() {
        val index = binding.mediaGallery.selectedIndex
        val selectedReviewId = userReviewImages[index].reviewId

        viewLifecycleOwner.lifecycleScope.launch {
            presenter.loadReview(viewModel.requireSku().id, selectedReviewId)
        }
    }

    override fun createPresenter(): SkuReviewPresenter {
        // The preloaded reviews go to the presenter along with the API. The list is empty unless
        // the caller passed preloadedReviews, and newInstanceForReview passes exactly one.
        val currentPageReviews = requireArguments().getParcelableArrayList<UserReview>(ARGUMENT_REVIEWS)!!
        return SkuReviewPresenter(skuReviewsDataSourceProvider.get(), currentPageReviews)
    }

    override fun onClick(v: View) {
        val routeKey = v.getTag()
        // A RouteKey tag takes priority over the id check. Otherwise the variation label's tag is
        // cast to Long and the cast throws if it is anything else. A view matching neither case
        // does nothing.
        when {
            routeKey is RouteKey -> dispatch(agent, routeKey)
            v.id == R.id.cell_sku_review_variation_label -> openSku(v.getTag() as Long)
        }
    }

    private fun openSku(reviewVariationId: Long) {
        // Starts the resolved intent for a result, using request code 105.
        dispatch(agent, GoToSku(reviewVariationId)) { intent ->
            startActivityForResult(intent, 105)
        }
    }

    /**
     * The binding delegate binds to the view inflated here, so binding is used only from
     * onViewCreated onward.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_review_media_gallery, container, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logScreen("reviews/gallery", requireActivity())
    }

    override fun onStart() {
        super.onStart()
        analyticsLogger.logEvent("review_gallery_loaded")
    }

    companion object {

        private const val ARGUMENT_USER_REVIEW_IMAGES = "argument_user_review_images"
        private const val ARGUMENT_SELECTED_INDEX = "argument_selected_index"
        private const val ARGUMENT_HAS_MULTIPLE_REVIEWS = "argument_has_multiple_reviews"
        private const val ARGUMENT_REVIEWS = "argument_reviews"

        /**
         * hasMultipleReviews defaults to true, which hides thumbnails. Both lists are copied into
         * ArrayLists because the bundle stores parcelable array lists.
         */
        fun newInstance(
            userReviewImages: List<UserReviewImage>,
            selectedIndex: Int,
            hasMultipleReviews: Boolean = true,
            preloadedReviews: List<UserReview> = listOf()
        ) = ReviewMediaGalleryFragment().apply {
            arguments = BundleBuilder.build({
                it.putParcelableArrayList(ARGUMENT_USER_REVIEW_IMAGES, ArrayList(userReviewImages))
                    .putParcelableArrayList(ARGUMENT_REVIEWS, ArrayList(preloadedReviews))
                    .putInt(ARGUMENT_SELECTED_INDEX, selectedIndex)
                    .putBoolean(ARGUMENT_HAS_MULTIPLE_REVIEWS, hasMultipleReviews)
            })
        }

        /**
         * Single-review variant: it shows thumbnails and passes this review as the only preloaded
         * review.
         */
        fun newInstanceForReview(
            review: UserReview,
            userReviewImages: List<UserReviewImage>,
            selectedIndex: Int
        ) = newInstance(userReviewImages, selectedIndex, false, listOf(review))
    }
}
