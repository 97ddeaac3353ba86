/*
 * Binds one user review into a review cell. The view holder looks up the cell's child views once.
 * bindViewHolder takes the review at the given position and passes each view, together with that
 * review, to a shared ReviewCellHelper, then to a ReviewCellBinder for the user badge. Views
 * looked up as optional can be null: the badge views are then skipped, and the others are passed
 * on to the helper as they are.
 */
package app.ui.adapters

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.ReviewCellBinder
import gr.vallarel.utils.ReviewCellHelper
import vallarel.sdk.domain.entities.review.UserReview
import viewholder.findOptionalView
import viewholder.findRequiredView

/**
 * Subclasses get the shared bindViewHolder and the protected helper and binder.
 */
abstract class BaseReviewCellAdapter(
    context: Context,
    inflater: LayoutInflater?,
    onClickListener: View.OnClickListener?,
    defaultEmptyList: List<UserReview>?
) : AdapterDelegate<UserReview>(context, inflater, onClickListener, defaultEmptyList) {

    /**
     * Lazy, so the binder is only created the first time a cell has a badge icon or badge text
     * view to fill.
     */
    protected val binder: ReviewCellBinder by lazy {
        ReviewCellBinder(context, null)
    }

    /**
     * Created eagerly with the listener forced non-null, so constructing an adapter with a null
     * onClickListener throws even though the parameter type allows null.
     */
    protected val reviewHelper = ReviewCellHelper(context, onClickListener!!)

    /**
     * The holder must be a ReviewCellViewHolder or a subclass of it, or the cast throws.
     */
    override fun bindViewHolder(
        items: MutableList<UserReview>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ReviewCellViewHolder).apply {
            val review = items[position]
            reviewHelper.bindImage(image, review)
            reviewHelper.bindRating(rating, review)
            reviewHelper.bindVerification(confirmedPurchaseContainer, review)
            reviewHelper.bindUsername(username, review)
            reviewHelper.bindDatePosted(datePosted, review)
            reviewHelper.bindSentiments(
                sentimentPositive,
                sentimentMediocre,
                sentimentNegative,
                review
            )
            reviewHelper.bindReviewContent(textComposeView, review)

            // Badge views are optional, so layouts without them skip badge binding entirely.
            userBadgeIcon?.let { binder.bindImage(it, review.user.badge) }
            userBadgeText?.let { binder.bindText(it, review.user.badge) }
        }
    }

    /**
     * Open so that other cell layouts can extend it; views found with findRequiredView must exist
     * in every layout used with it.
     */
    open class ReviewCellViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image = findOptionalView(R.id.review_cell_image) as ShapeableImageView?
        val rating = findRequiredView(R.id.review_cell_rating) as RatingBar
        val username = findOptionalView(R.id.review_cell_username) as TextView?
        val userBadgeText = findOptionalView(R.id.review_cell_user_badge_text) as TextView?
        val userBadgeIcon = findOptionalView(R.id.review_cell_user_badge_icon) as ImageView?
        val datePosted = findRequiredView(R.id.review_cell_date_posted) as TextView
        val sentimentPositive = findRequiredView(R.id.review_cell_sentiment_positive) as TextView
        val sentimentMediocre = findRequiredView(R.id.review_cell_sentiment_mediocre) as TextView
        val sentimentNegative = findRequiredView(R.id.review_cell_sentiment_negative) as TextView
        val textComposeView = findRequiredView(R.id.review_text_compose_view) as ComposeView
        /**
         * Left uncast, so the helper receives it as a plain View that may be null.
         */
        val confirmedPurchaseContainer = findOptionalView(R.id.cell_review_confirmed_purchase_container)
        val variationLabel = findOptionalView(R.id.cell_sku_review_variation_label) as TextView?
    }
}
