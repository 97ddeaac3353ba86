/*
 * Shows the images attached to user reviews as a grid of thumbnails and opens a gallery screen
 * when one is tapped. The image list travels in the fragment arguments and is read in onCreate, so
 * it is available before onViewCreated builds the grid and before any click. Grid column count and
 * width both come from `ViewUtils`, using the thumbnail size and default margin. Two view models
 * are scoped to the host activity: `ScreenEventViewModel` receives the title-bar event, and
 * `SkuVerticalViewModel2` receives the gallery screen to show. Analytics logs a screen view on
 * each resume, a load event on each start, and a click event carrying the review id.
 */
package gr.vallarel.ui.sku.review

import mvp.MvpView
import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import app.review.media.ThumbnailAdapter
import gr.vallarel.ui.sku.vertical.ReviewMediaGalleryScreen
import gr.vallarel.ui.sku.vertical.ScreenEvent
import gr.vallarel.ui.sku.vertical.ScreenEventViewModel
import gr.vallarel.ui.sku.vertical.SkuVerticalViewModel2
import gr.vallarel.utils.ViewUtils
import app.fragment.BundleBuilder
import javax.inject.Inject
import app.ui.AnalyticsLogger
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.review.UserReviewImage
import vallarel.sdk.domain.entities.media.UrlImage
import app.screen.base.BaseFragment
import viewmodel.MarketplaceProductViewModel

class ReviewMediaThumbsFragment :
    BaseFragment<MvpView, MarketplaceProductViewModel>(),
    View.OnClickListener {

    /**
     * Both view models are scoped to the activity, so events published here reach the activity and
     * other fragments sharing them.
     */
    private val reviewsViewModel by activityViewModels<ScreenEventViewModel>()
    private val parentViewModel by activityViewModels<SkuVerticalViewModel2>()

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    private lateinit var list: RecyclerView
    private lateinit var userReviewImages: List<UserReviewImage>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must contain the list, as built by newInstance; otherwise `!!` throws
        // during creation.
        userReviewImages = requireArguments().getParcelableArrayList(ARG_MEDIA_LIST)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_review_media_thumbs, container, false)

    override fun onResume() {
        super.onResume()
        analyticsLogger.logScreen("reviews/thumbnails_gallery", requireActivity())
    }

    override fun onStart() {
        super.onStart()
        analyticsLogger.logEvent("review_thumbnails_gallery_loaded")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the top bar title to the user-media string each time the view is created.
        val title = NonBlankString(resources.getString(R.string.sku_reviews_user_media))
        reviewsViewModel.publishEvent(ScreenEvent.ShowTitleTopBar(title))

        // The layout's root view must itself be the `RecyclerView`, or this cast throws.
        list = requireView() as RecyclerView

        setupGallery()
    }

    private fun setupGallery() {
        val thumbnailItemWidth = resources.getDimensionPixelSize(R.dimen.media_thumbnails_gallery_item_size)
        val margin = resources.getDimensionPixelSize(R.dimen.default_margin_1).toFloat()
        // Padding and margin share the same dimension. Both column calculations receive identical
        // inputs, so the column count and column width stay consistent.
        val padding = resources.getDimensionPixelSize(R.dimen.default_margin_1).toFloat()
        val spanCount = ViewUtils.calculateColumnCount(requireContext(), thumbnailItemWidth, padding, margin)
        val spanWidth = ViewUtils.calculateColumnWidth(requireContext(), thumbnailItemWidth, padding, margin)

        list.layoutManager = GridLayoutManager(requireContext(), spanCount)
        // Items are mapped in the same order as `userReviewImages`, so an adapter position equals
        // the index that onClick reads from the tag.
        list.adapter = SectionedItemAdapter.SectionedAdapterBuilder.createDefault<UrlImage>(requireContext(), this)
            .setDefaultFactoryDelegate { ctx, inflater, clickListener ->
                createThumbnailDelegate(spanWidth, ctx, inflater, clickListener)
            }
            .addItems(userReviewImages.map { it.image })
            .build()
        // The gutter is applied on all four sides, so neighbouring thumbnails end up two margins
        // apart and edge thumbnails one margin from the list border.
        list.addItemDecoration(GutterItemDecoration(margin.toInt()))
    }

    override fun onClick(v: View) {
        // The clicked view's tag must be an `Int` index into `userReviewImages`. Any other tag
        // throws `ClassCastException`, and an out-of-range index throws
        // `IndexOutOfBoundsException`.
        val clickedIndex = v.tag as Int
        val reviewMedia = userReviewImages[clickedIndex]
        analyticsLogger.logEvent("review_thumbnail_media_click", BundleBuilder.build({
            it.addItemIdParam(reviewMedia)
        }))
        // Passes both the clicked index and the full list, so the gallery screen receives every
        // image plus the starting position.
        parentViewModel.postScreen(ReviewMediaGalleryScreen(clickedIndex, userReviewImages))
    }

    override fun createPresenter() = MarketplaceProductViewModel()

    /**
     * Applies the same gutter on every side of each item.
     */
    inner class GutterItemDecoration(private val gutter: Int) : RecyclerView.ItemDecoration() {
        // Overrides the position-based overload. With a gutter of 8px, every item gets 8px on each
        // side, leaving 16px between adjacent items.
        @Deprecated("Deprecated in Java")
        override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
            super.getItemOffsets(outRect, itemPosition, parent)
            with(outRect) {
                top = gutter
                right = gutter
                bottom = gutter
                left = gutter
            }
        }
    }

    companion object {

        private const val ARG_MEDIA_LIST = "ARG_MEDIA_LIST"

        /**
         * The list is copied into a new `ArrayList` before being stored, so the caller's list
         * object is not placed in the arguments.
         */
        fun newInstance(userReviewImages: List<UserReviewImage>): ReviewMediaThumbsFragment {
            return ReviewMediaThumbsFragment().apply {
                arguments = BundleBuilder.build({
                    it.addMediaListArg(userReviewImages)
                })
            }
        }

        /**
         * The logged `item_id` is the review's id, not the image's, so two images from the same
         * review log the same value.
         */
        private fun BundleBuilder.addItemIdParam(userReviewImage: UserReviewImage): BundleBuilder =
            putLong("item_id", userReviewImage.reviewId)

        private fun BundleBuilder.addMediaListArg(userReviewImages: List<UserReviewImage>): BundleBuilder =
            putParcelableArrayList(ARG_MEDIA_LIST, ArrayList(userReviewImages))

        /**
         * `spanW` is the computed column width forwarded to each thumbnail row. The click listener
         * must be non-null, or `!!` throws when a row delegate is created.
         */
        private fun createThumbnailDelegate(
            spanW: Int,
            ctx: Context,
            inflater: LayoutInflater,
            clickListener: View.OnClickListener?
        ): AdapterDelegate<UrlImage> = ThumbnailAdapter(ctx, inflater, clickListener!!, spanW)
    }
}
