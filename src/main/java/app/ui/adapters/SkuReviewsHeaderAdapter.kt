/*
 * Binds the header cell of a SKU's review list: overall score and stars, an info text, rating
 * aggregation and breakdown grids, a sort selector, a media thumbnail strip, and either the user's
 * own review or a button to write one. The screen passes state in through setSku, setReviewsExtras
 * and setSelectedFilter, and bindViewHolder reads that shared state along with the current review
 * list. The holder is an inner class that extends the own-review holder, so a lazily created
 * OwnReviewAdapter binds the own review straight into the header's views. Clicks from the header's
 * buttons and thumbnails all go to the one click listener, with any extra data carried in view
 * tags.
 */
package app.ui.adapters

import app.adapter.HeaderAdapterDelegate
import app.adapter.SectionedItemAdapter
import app.ui.AnalyticsLogger
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import app.content.ContentPayload
import gr.vallarel.utils.ViewUtils
import gr.vallarel.widgets.MediaThumbGallerySlider
import vallarel.sdk.domain.entities.rating.SkuRatingBreakdown
import vallarel.sdk.domain.entities.review.UserReview
import vallarel.sdk.domain.entities.review.UserReviewsExtras
import vallarel.sdk.domain.entities.sku.AbstractSku
import viewholder.findRequiredView

/**
 * isLoggedIn is fixed at construction, so bindReviews always uses the login state seen when the
 * adapter was made.
 */
internal class SkuReviewsHeaderAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val onReviewMediaThumbClickListener: ReviewAdapter.OnReviewMediaThumbClickListener,
    private val analyticsLogger: AnalyticsLogger,
    private val isLoggedIn: Boolean
) : HeaderAdapterDelegate<UserReview>(context, inflater, onClickListener, null) {

    /**
     * Holds a Lazy: the OwnReviewAdapter and its media-thumb listener are created on the first
     * .value read, from setSku or bindReviews, and reused for every later bind.
     */
    private val ratingAdapterLazy = lazy {
        OwnReviewAdapter(context, inflater, onClickListener, null).apply {
            setReviewMediaThumbClickListener(onReviewMediaThumbClickListener)
        }
    }

    /**
     * Shared state written by the setters and read on every bind; each field stays null until it
     * is set.
     */
    private var sku: AbstractSku? = null
    private var reviewsExtras: UserReviewsExtras? = null
    private var selectedFilter: ContentPayload? = null

    /**
     * Each bind refreshes every header section from the current fields, so state changed through
     * the setters shows only after the next bind.
     */
    override fun bindViewHolder(
        items: MutableList<UserReview>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as HeaderViewHolder).apply {
            bindRating()
            bindInfo()
            bindAggregation()
            bindBreakdown()
            bindSorting(items)
            bindMedia()
            bindReviews(items, payloads)
        }
    }

    fun setSku(abstractSku: AbstractSku) {
        this.sku = abstractSku
        // Forces creation of the own-review adapter and expands it only when the SKU has the
        // IS_REVIEWABLE feature.
        ratingAdapterLazy.value.setExpanded(abstractSku.hasFeature(AbstractSku.AbstractSkuAttribute.IS_REVIEWABLE))
    }

    fun setReviewsExtras(extras: UserReviewsExtras) {
        this.reviewsExtras = extras
    }

    fun setSelectedFilter(selectedFilter: ContentPayload) {
        this.selectedFilter = selectedFilter
    }

    override fun createViewHolder(parent: ViewGroup) =
        inflater.inflate(R.layout.cell_sku_reviews_header, parent, false).run {
            HeaderViewHolder(this)
        }

    /**
     * This extends OwnReviewAdapter.ViewHolder so the own-review adapter can bind its
     * own-review views into this holder.
     */
    inner class HeaderViewHolder(view: View) : OwnReviewAdapter.ViewHolder(
        view,
        clickListener
    ) {
        private val ratingText = findRequiredView(R.id.sku_review_rating_text) as TextView
        private val ratingBar = findRequiredView(R.id.sku_review_rating_bar) as RatingBar
        private val infoButton =
            findRequiredView(R.id.sku_review_info_button) as ImageButton
        private val breakdownList = findRequiredView(
            R.id.rating_breakdown_list
        ) as RecyclerView
        private val aggregationList = findRequiredView(
            R.id.rating_aggregation_list
        ) as RecyclerView
        private val aggregationDivider = findRequiredView(
            R.id.rating_aggregation_list_divider
        )
        private val infoText = findRequiredView(
            R.id.sku_review_info
        ) as TextView
        /**
         * alignRatingViews ends the rating bar at this barrier while the score text is shown.
         */
        private val ratingDetailsBarrier = findRequiredView(
            R.id.barrier_sku_review_rating_details_end
        ) as Barrier

        private val createHint =
            findRequiredView(R.id.sku_review_create_hint) as TextView
        private val createButton =
            findRequiredView(R.id.sku_review_create) as Button
        private val sortingContainer = findRequiredView(
            R.id.sorting_container
        ) as ConstraintLayout
        private val sortingText = findRequiredView(R.id.sorting_text) as TextView

        private val mediaGallery = findRequiredView(
            R.id.reviews_media_gallery
        ) as ViewGroup

        private val ownReviewContainer = findRequiredView(
            R.id.own_review_container
        ) as ViewGroup

        private val showAllMediaButton = findRequiredView(
            R.id.cell_reviews_user_media_show_all
        ) as Button

        private val mediaSlider = findRequiredView(
            R.id.review_cell_media_slider
        ) as MediaThumbGallerySlider

        /**
         * All three send their clicks to the same adapter listener, so the clicked view is the
         * only thing that tells them apart here.
         */
        init {
            createButton.setOnClickListener(clickListener)
            sortingContainer.setOnClickListener(clickListener)
            showAllMediaButton.setOnClickListener(clickListener)
        }

        private fun hideViews(vararg views: View) {
            views.forEach { it.isVisible = false }
        }

        /**
         * The grid and its divider show only when the extras carry rating statistics with non-null
         * aggregations; if either is null, both are hidden.
         */
        fun bindAggregation() {
            val ratingStatistics = reviewsExtras?.ratingsStatistics
            if (ratingStatistics != null) {
                val ratingAggregations = ratingStatistics.aggregations
                if (ratingAggregations != null) {
                    aggregationList.isVisible = true
                    aggregationDivider.isVisible = true
                    // The layout manager is recreated on every bind and sized from the current
                    // number of aggregations.
                    aggregationList.layoutManager = ViewUtils.createGridLayoutManager(
                        context,
                        true,
                        ratingAggregations.size,
                        1
                    )
                    aggregationList.setHasFixedSize(true)
                    // The aggregation adapter is built only once per holder
                    if (aggregationList.adapter == null) {
                        aggregationList.adapter = SectionedItemAdapter.SectionedAdapterBuilder.create(
                            context,
                            {},
                            { context, layoutInflater, onClickListener ->
                                LimitedAggregationAdapter(
                                    context,
                                    layoutInflater,
                                    onClickListener
                                )
                            }
                        ).setDefaultFactoryDelegate { ctx, inflater, _ ->
                            AggregationRowAdapter(ctx, inflater, false)
                        }.setDefaultFactoryDelegate { ctx, inflater, _ ->
                            ExpandableAggregationAdapter(ctx, inflater, analyticsLogger)
                        }.addItems(ratingAggregations).build()
                    }
                } else {
                    aggregationList.isVisible = false
                    aggregationDivider.isVisible = false
                }
            } else {
                aggregationList.isVisible = false
                aggregationDivider.isVisible = false
            }
        }

        /**
         * Unlike the aggregation grid, this one has no build-once guard, so its adapter is rebuilt
         * on every bind from the current breakdowns.
         */
        fun bindBreakdown() {
            val ratingStatistics = reviewsExtras?.ratingsStatistics
            if (ratingStatistics != null) {
                breakdownList.isVisible = true
                breakdownList.layoutManager = ViewUtils.createGridLayoutManager(
                    context,
                    true,
                    ratingStatistics.breakdowns.size,
                    1
                )
                breakdownList.setHasFixedSize(true)
                breakdownList.adapter =
                    SectionedItemAdapter.SectionedAdapterBuilder.createWithClass(
                        context,
                        null,
                        SkuRatingBreakdown::class.java
                    ).setDefaultFactoryDelegate { context, inflater, listener ->
                        RatingBreakdownAdapter(
                            context,
                            inflater,
                            listener,
                            ratingStatistics.breakdowns.maxOf { it.count }
                        )
                    }.addItems(ratingStatistics.breakdowns).build()
            } else {
                breakdownList.isVisible = false
            }
        }

        /**
         * The own-review branch needs all three conditions: a logged-in user, an own review in the
         * extras, and a reviewable SKU. If any one is missing, the create button is shown instead.
         */
        fun bindReviews(items: MutableList<UserReview>, payloads: List<Any>) {
            val ownReview = reviewsExtras?.ownSkuReview

            val isReviewable = sku?.hasFeature(AbstractSku.AbstractSkuAttribute.IS_REVIEWABLE) ?: false
            val userCanAddReviews = isLoggedIn && ownReview != null && isReviewable
            if (userCanAddReviews) {
                // Cannot be null here, because ownReview was read from these extras.
                val extras = reviewsExtras!!
                ratingAdapterLazy.value.setReviewsExtras(extras)
                // Position 0 is passed with the full list; because this holder is an
                // OwnReviewAdapter.ViewHolder, the own-review adapter fills its own views inside
                // the header.
                ratingAdapterLazy.value.bindViewHolder(
                    items,
                    0,
                    this,
                    payloads
                )
                ownReviewContainer.isVisible = true
                hideViews(createButton, createHint)
            } else {
                ownReviewContainer.isVisible = false
                createButton.isVisible = true
                // The hint shows only for short lists: with 3 or 4 reviews it is visible, with 5
                // it is hidden.
                createHint.isVisible = items.size <= 4
            }
        }

        /**
         * Needs both the extras and non-null breakdowns. The score falls back to 0 when the SKU or
         * its rating value is missing, and the same value drives both the text and the stars.
         */
        fun bindRating() {
            val ratingStatistics = reviewsExtras?.ratingsStatistics
            if (reviewsExtras != null && ratingStatistics?.breakdowns != null) {
                ratingText.text = context.resources.getString(
                    R.string.sku_tab_reviews_score,
                    sku?.review?.ratingValue?.value ?: 0F
                )
                ratingText.isVisible = true

                // The tooltip is carried in the button's tag so the shared click listener can read
                // it from the view; the button is hidden when there is no tooltip.
                infoButton.tag = reviewsExtras?.reviewInfoTooltip
                infoButton.setOnClickListener(clickListener)
                infoButton.isVisible = reviewsExtras?.reviewInfoTooltip != null

                ratingBar.rating = sku?.review?.ratingValue?.value ?: 0F
                ratingBar.isVisible = true

                // ratingText was just made visible, so the info button anchors to the text and the
                // bar ends at the barrier.
                alignRatingViews()
            } else {
                ratingText.isVisible = false
                ratingBar.isVisible = false
                infoButton.isVisible = false
            }
        }

        /**
         * Shows the info text only when the extras carry one; it is hidden otherwise.
         */
        fun bindInfo() {
            val reviewInfo = reviewsExtras?.reviewInfo
            if (reviewInfo != null) {
                infoText.text = reviewInfo.value
                infoText.isVisible = true
            } else {
                infoText.isVisible = false
            }
        }

        fun bindMedia() {
            // Throws if reviewsExtras was never set, so setReviewsExtras must run before the first
            // bind.
            val media = reviewsExtras!!.reviewMediaGallery
            if (media.isEmpty()) {
                mediaGallery.isVisible = false
            } else {
                mediaGallery.isVisible = true
                mediaSlider.data = media.map { it.image }

                // The clicked position and the whole media list are stored in tags on the slider
                // before the click is forwarded, since OnClickListener only receives the view.
                mediaSlider.setOnMediaClickListener { position, _ ->
                    mediaSlider.setTag(R.integer.tag_media_thumb_position, position)
                    mediaSlider.setTag(R.integer.tag_media_thumb_data, media)
                    clickListener.onClick(mediaSlider)
                }
            }
        }

        fun bindSorting(items: MutableList<UserReview>) {
            // Sorting is hidden below 4 reviews: with 3 it is gone, with 4 it shows. The early
            // return leaves the previous text in place while it is hidden.
            sortingContainer.isGone = items.size < 4
            if (!sortingContainer.isVisible) return

            // Index 0 only for MOST_RECENT; any other filter, or none at all, picks index 1 of the
            // options array.
            val selectedFilterIndex =
                if (ContentPayload.MOST_RECENT == selectedFilter) 0 else 1

            sortingText.text = context.resources.getStringArray(R.array.reviews_filters_options)[selectedFilterIndex]
        }

        // Anchors the info button to whichever rating view is shown and
        // ends the rating bar at the barrier or at the info button.
        private fun alignRatingViews() {
            (infoButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Visibility is read as the caller left it; with the text hidden, the bar becomes
                // the anchor instead.
                val alignId = if (ratingText.isVisible) ratingText.id else ratingBar.id
                topToTop = alignId
                bottomToBottom = alignId
                startToEnd = alignId
                infoButton.layoutParams = this
            }

            (ratingBar.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Reassigning layoutParams makes the view pick up the changed constraints.
                endToStart = if (ratingText.isVisible) ratingDetailsBarrier.id else infoButton.id
                ratingBar.layoutParams = this
            }
        }
    }
}
