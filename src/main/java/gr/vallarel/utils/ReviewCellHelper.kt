/*
 * Binds the fields of a UserReview into a review cell's views: date, media slider, rating, Compose
 * text, sentiment rows, avatar, username, variation and purchase verification. Each public binder
 * works on its own and handles its empty case, usually by setting the view to GONE and back to
 * VISIBLE when there is data. Context and resources come from ContextHolder; the date format and
 * sentiment separator strings are read once at construction. clickListener is attached only to
 * verification text that carries a store action.
 */
package gr.vallarel.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import app.review.text.ReviewTextComponentParams
import app.ui.SpannableBuilder
import app.view.ktx.loadThemedImage
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.spans.FontAwareTextAppearanceSpan
import gr.vallarel.widgets.MediaThumbGallerySlider
import coil3.request.placeholder
import vallarel.sdk.domain.entities.common.UnverifiedPurchase
import vallarel.sdk.domain.entities.common.VerifiedPurchase
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.media.ReviewVideo
import vallarel.sdk.domain.entities.review.UserReview
import compose.bind

class ReviewCellHelper constructor(
    context: Context,
    private val clickListener: View.OnClickListener
) : ContextHolder(context) {

    private val dateFormat: String = resources.getString(R.string.date_format)
    private val sentimentSeparator: String = resources.getString(R.string.string_comma_concatenation)

    //region Helpers

    private fun bindSentiment(
        sentimentView: TextView,
        sentimentIcon: Int,
        sentiments: List<String>
    ) {
        // An empty list hides the view and leaves its old text and icon; otherwise the icon goes
        // on the start side and the entries are joined with the separator string.
        with(sentimentView) {
            visibility = if (sentiments.isNotEmpty()) View.VISIBLE else View.GONE

            if (sentiments.isNotEmpty()) {
                setCompoundDrawablesWithIntrinsicBounds(sentimentIcon, 0, 0, 0)
                text = sentiments.joinToString(separator = sentimentSeparator)
            }
        }
    }

    //endregion

    //region Binders

    fun bindDatePosted(datePostedView: TextView?, reviewItem: UserReview) {
        datePostedView?.apply {
            // The created date is converted with the dd/MM/yyyy pattern and inserted into the
            // date_format string.
            text = String.format(
                dateFormat, AppUtils.convertDate(reviewItem.createdAt, "dd/MM/yyyy")
            )
        }
    }

    fun bindMediaSlider(
        mediaSlider: MediaThumbGallerySlider,
        reviewItem: UserReview,
        onMediaClickListener: MediaThumbGallerySlider.OnMediaClickListener
    ) {
        // Hidden only when there are no images and the video list is null or empty; videos lacking
        // an id or thumbnail are dropped later, so the slider can still show with fewer items.
        if (reviewItem.images.isEmpty() && reviewItem.reviewVideos.isNullOrEmpty()) {
            mediaSlider.visibility = View.GONE
            return
        }

        mediaSlider.data = reviewItem.collectMedia()
        mediaSlider.visibility = View.VISIBLE
        mediaSlider.tag = reviewItem
        mediaSlider.setOnMediaClickListener(onMediaClickListener)
    }

    fun bindRating(ratingView: RatingBar, reviewItem: UserReview) {
        ratingView.rating = reviewItem.rating.toFloat()
    }

    fun bindReviewContent(composeView: ComposeView, reviewItem: UserReview) {
        // A null review text hides the Compose view and skips binding; otherwise the text is bound
        // together with the review id.
        val content = reviewItem.review ?: kotlin.run {
            composeView.visibility = View.GONE
            return
        }
        composeView.visibility = View.VISIBLE
        composeView.bind(
            ReviewTextComponentParams(
                reviewItem.id, content
            )
        )
    }

    fun bindSentiments(
        sentimentPositive: TextView,
        sentimentMediocre: TextView,
        sentimentNegative: TextView,
        reviewItem: UserReview,
    ) {
        with(reviewItem.sentiments) {
            bindSentiment(sentimentPositive, R.drawable.icn_smiley_happy, this.positive)
            bindSentiment(
                sentimentMediocre,
                R.drawable.icn_smiley_uninterested,
                this.mediocre
            )
            bindSentiment(
                sentimentNegative,
                R.drawable.icn_smiley_unhappy,
                this.negative
            )
        }
    }

    fun bindImage(imageView: ImageView?, reviewItem: UserReview) {
        imageView ?: return

        // Without an avatar the default image is set directly; with one, that same drawable serves
        // as the placeholder while loading.
        val image = reviewItem.user.avatar
        if (image != null) {
            imageView.loadThemedImage(image) { placeholder(R.drawable.ic_img_default) }
        } else {
            imageView.setImageResource(R.drawable.ic_img_default)
        }
    }

    fun bindUsername(usernameView: TextView?, reviewItem: UserReview) {
        usernameView ?: return
        with(reviewItem.user.username) {
            // A username that is empty or only whitespace hides the view.
            if (this.isNotBlank()) {
                usernameView.text = this
                usernameView.visibility = View.VISIBLE
            } else usernameView.visibility = View.GONE
        }
    }

    fun bindVariation(variationView: TextView?, reviewItem: UserReview) {
        variationView ?: return
        reviewItem.variation.also { variation ->
            if (variation == null) {
                variationView.visibility = View.GONE
                return@also
            } else {
                variationView.visibility = View.VISIBLE
                val label = variation.label
                val variationLabel = variation.variationLabel
                // Example: label "Size" with variationLabel "M" gives "Size M", and the caption
                // style spans index 4 to 6, i.e. " M"; an empty variationLabel shows the label
                // alone with no span.
                if (variationLabel.isEmpty()) {
                    variationView.text = label
                } else {
                    variationView.text = SpannableBuilder.buildSpannable({
                        it.setParts(listOf(label, " ", variationLabel)).addSpanRange(
                            FontAwareTextAppearanceSpan(
                                this@ReviewCellHelper.context,
                                R.style.SkzTextAppearance_Caption_Blue
                            ),
                            label.length,
                            it.spannable.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        ).applySpans()
                    })
                }
                // The tag carries the variation id; a null variation hides the view and keeps its
                // previous text and tag.
                variationView.tag = variation.id
            }
        }
    }

    fun bindVerification(verificationView: View?, reviewItem: UserReview) {
        verificationView ?: return
        // Expects a TextView with id message inside the view; the !! throws if it is missing.
        val verificationText = verificationView.findViewById<TextView>(R.id.message)!!
        val purchaseType = reviewItem.purchaseType
        // The storefront action of a verified purchase, or null when the purchase is unverified or
        // any of shop, storeFront or action is null.
        val actionData =
            (purchaseType as? VerifiedPurchase)
                ?.shop
                ?.storeFront
                ?.action
        // The whole view is shown only for verified purchases.
        verificationView.visibility = if (reviewItem.purchaseType is VerifiedPurchase) {
            View.VISIBLE
        } else {
            View.GONE
        }
        with(verificationText) {
            tag = actionData
            // The text becomes clickable with clickListener only when there is an action to carry
            // in its tag.
            setOnClickListener(if (reviewItem.purchaseType is VerifiedPurchase && actionData != null) clickListener else null)
            isClickable = reviewItem.purchaseType is VerifiedPurchase && actionData != null
            text = when (purchaseType) {
                is UnverifiedPurchase -> null
                is VerifiedPurchase -> {
                    val titleString = purchaseType.shop?.storeFront?.title
                    val shopName = purchaseType.shop?.name
                    // Falls back to the confirmed_purchase string when the storefront title is
                    // null or blank or the shop has no name.
                    if (titleString.isNullOrBlank() || shopName == null) {
                        this@ReviewCellHelper.resources.getString(R.string.confirmed_purchase)
                    } else {
                        // Example: title "Bought at Shop" with shop name "Shop" gives start 10 and
                        // end 14, so "Shop" is underlined and colored with textNeutral11; if the
                        // name is not in the title, start is -1 and the title shows without spans.
                        val start = titleString.indexOf(shopName.value)
                        val end = start + shopName.value.length
                        SpannableString(titleString).apply {
                            if (start < 0) return@apply
                            setSpan(UnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                            setSpan(
                                ForegroundColorSpan(
                                    this@ReviewCellHelper.context.resolveColorAttr(R.attr.textNeutral11)
                                ),
                                start,
                                end,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                    }
                }
            }
        }
    }

    //endregion

    //region Helpers

    private fun UserReview.collectMedia(): List<Media> {
        // Images are added first, then videos, and the slider receives them in that order.
        return arrayListOf<Media>().apply {
            val images = this@collectMedia.images.map { image -> image.image }
            val videos = this@collectMedia.reviewVideos?.mapNotNull { video ->
                val videoId = video.id
                val thumbnail = video.thumbnail
                // Videos lacking an id or thumbnail are skipped.
                if (videoId != null && thumbnail != null) ReviewVideo(videoId, thumbnail) else null
            } ?: emptyList()

            addAll(images)
            addAll(videos)
        }
    }

    //endregion
}
