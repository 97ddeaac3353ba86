/*
 * Binds the reviews summary header row: review count, score and stars, orders per week, time on
 * the platform, and a positive and negative rating breakdown. Like the info row, it reads the shop
 * through the provider lambda and skips binding when that is null; the breakdown is held here and
 * changes only through setRatingBreakdown. The orders and time labels are cut at their first
 * space, and the part before it is colored with the theme's primary text color. Each holder logs
 * an analytics event and builds a tooltip when the rating notice is tapped.
 */
package shop.details

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.AnalyticsEvent
import app.ui.AnalyticsLogger
import app.ui.binding.ShopReviewsHeaderBinding
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.ViewUtils
import it.sephiroth.android.library.tooltip.Tooltip
import vallarel.sdk.domain.entities.shop.Shop
import vallarel.sdk.domain.entities.shop.ShopRatingBreakdown
import vallarel.sdk.domain.entities.shop.ShopReview

class ShopReviewsDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val analyticsLogger: AnalyticsLogger,
    private val shopProvider: () -> Shop?
) : AdapterDelegate<ShopReview>(context, inflater, null, null) {

    /**
     * Kept apart from the shop; null or empty hides the breakdown container on the next bind.
     */
    private var ratingBreakdown: List<ShopRatingBreakdown>? = null

    /**
     * Resolved once, from the theme of the context passed to the constructor.
     */
    private val textColor = ViewUtils.resolveColorAttr(context, android.R.attr.textColorPrimary)

    val shop: Shop?
        get() = shopProvider()

    /**
     * Does not trigger a rebind by itself.
     */
    fun setRatingBreakdown(shopRatingBreakdown: List<ShopRatingBreakdown>?) {
        ratingBreakdown = shopRatingBreakdown
    }

    /**
     * Claims only row 1, the second header position.
     */
    override fun isForViewType(items: List<ShopReview>, position: Int): Boolean {
        return position == 1
    }

    override fun bindItem(
        items: List<ShopReview>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // With no shop, the views keep whatever the holder last showed.
        val shop = shop ?: return
        val viewHolder = holder as ReviewsViewHolder
        val binding = viewHolder.binding

        // The count is passed both as the plural quantity and as the format argument.
        binding.reviewCountTitle.text = getQuantityString2(
            R.plurals.shop_reviews_title,
            shop.latestReviewsCount,
            shop.latestReviewsCount
        )

        // A score of zero or below hides the numeric text, but the stars are still set, showing 0
        // for a zero score.
        if (shop.reviewScore > 0) {
            binding.reviewRatingText.visibility = View.VISIBLE
            binding.reviewRatingText.text = getFormattedString(
                R.string.shop_review_score, shop.reviewScore)
        } else {
            binding.reviewRatingText.visibility = View.GONE
        }
        binding.reviewRating.rating = shop.reviewScore.toFloat()

        val ordersText = getFormattedString(
            R.string.shop_reviews_orders_per_week_label,
            shop.ordersPerWeek?.value)

        // The first space splits the label into a highlighted leading part and the rest. Example:
        // for formatted text "12 orders", the index is 2, so only "12" is colored. Text without a
        // space hides the row.
        val firstWsOrdersPerWeek = ordersText.indexOf(' ')

        if (firstWsOrdersPerWeek == -1) {
            binding.reviewOrdersPerWeek.visibility = View.GONE
        } else {
            binding.reviewOrdersPerWeek.visibility = View.VISIBLE
            binding.reviewOrdersPerWeek.text = ordersText.highlightPrefix(firstWsOrdersPerWeek)
        }

        val timeText = getFormattedString(
            R.string.shop_reviews_time_on_platform_label, shop.timeOnPlatform?.value)

        val firstWs = timeText.indexOf(' ')

        if (firstWs == -1) {
            binding.reviewTimeOnPlatform.visibility = View.GONE
        } else {
            binding.reviewTimeOnPlatform.visibility = View.VISIBLE
            binding.reviewTimeOnPlatform.text = timeText.highlightPrefix(firstWs)
        }

        bindRatingBreakdown(viewHolder, ratingBreakdown)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ReviewsViewHolder(
            ShopReviewsHeaderBinding.inflate(inflater, parent, false),
            analyticsLogger
        )
    }

    // Colors the text before the given index with the primary text color
    private fun String.highlightPrefix(startIndex: Int): SpannableString {
        // The span ends at startIndex, so the space itself stays uncolored; an index of 0 would
        // color nothing.
        return SpannableString(this).also {
            it.setSpan(
                ForegroundColorSpan(textColor),
                0,
                startIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun bindRatingBreakdown(
        viewHolder: ReviewsViewHolder,
        shopRatingsBreakdown: List<ShopRatingBreakdown>?
    ) {
        val binding = viewHolder.binding

        // Only a non-empty list shows the container; the zero values written next clear any counts
        // left from an earlier bind.
        if (shopRatingsBreakdown != null && shopRatingsBreakdown.isNotEmpty()) {
            binding.ratingBreakdownContainer.visibility = View.VISIBLE

            // Each entry writes either the positive or the negative views. If several entries
            // share a sign, the last one wins; a sign with no entry shows zero.
            binding.positiveReviewsProgressBar.progress = 0
            binding.positiveReviewCount.text = getFormattedString(R.string.shop_reviews_count, 0)
            binding.negativeReviewsProgressBar.progress = 0
            binding.negativeReviewCount.text = getFormattedString(R.string.shop_reviews_count, 0)
            shopRatingsBreakdown.forEach {
                if (it.isPositive) {
                    binding.positiveReviewsProgressBar.progress = it.percentage
                    binding.positiveReviewCount.text =
                            getFormattedString(R.string.shop_reviews_count, it.count)
                } else {
                    binding.negativeReviewsProgressBar.progress = it.percentage
                    binding.negativeReviewCount.text =
                            getFormattedString(R.string.shop_reviews_count, it.count)
                }
            }
        } else {
            binding.ratingBreakdownContainer.visibility = View.GONE
        }
    }

    /**
     * A nested class rather than an inner one, so the logger is passed in explicitly.
     */
    class ReviewsViewHolder(val binding: ShopReviewsHeaderBinding, analyticsLogger: AnalyticsLogger) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Built once per holder and logged again on every tap.
         */
        private val event = AnalyticsEvent(
            "rating_info_click", "shop", "rating/click", "")

        init {
            binding.reviewRatingNotice.setOnClickListener { v ->
                analyticsLogger.log(event)

                // Each tap builds a new tooltip from the tapped view's context, taking the notice
                // text from its resources.
                val tooltip = Tooltip.a(
                    v.context,
                    Tooltip.Builder()
                        .b(v, Tooltip.Gravity.RIGHT)
                        .d(Tooltip.ClosePolicy().d(true, false)
                                                    .e(true, false), 0L)
                        .g(v.resources.getText(R.string.shop_reviews_notice))
                        .i(true)
                        .k(false)
                        .e(true)
                        .l(R.style.SkzWidget_TooltipLayout_ReviewNotice)
                        .c())

                tooltip.a()
            }
        }
    }

    companion object
}
