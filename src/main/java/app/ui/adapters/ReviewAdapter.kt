/*
 * Shows user reviews as cells with helpful and not-helpful vote counters, a flag button and a
 * media thumbnail slider. ReviewHolder wires the two vote containers, the flag and the optional
 * variation label to the one click listener given to the adapter. bindViewHolder stores the review
 * in each clickable view's tag, so that listener can tell which review was tapped. Thumbnail taps
 * go instead through OnReviewMediaThumbClickListener, together with the review they belong to.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import app.view.ktx.bindView
import gr.vallarel.widgets.MediaThumbGallerySlider
import reviewstate.ReviewFlagStatus
import reviewstate.ReviewHelpfulness
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.review.UserReview

class ReviewAdapter(
        context: Context,
        inflater: LayoutInflater,
        onClickListener: View.OnClickListener,
        private val onReviewMediaThumbClickListener: OnReviewMediaThumbClickListener
) : BaseReviewCellAdapter(context, inflater, onClickListener, emptyList()) {

    /**
     * Called when a thumbnail in a review's slider is tapped. It receives the review, the tapped
     * index and the media list reported by the slider binding.
     */
    interface OnReviewMediaThumbClickListener {
        fun onMediaThumbClick(review: UserReview, mediaPosition: Int, mediaList: List<Media>)
    }

    inner class ReviewHolder(itemView: View, onClickListener: View.OnClickListener) :
            BaseReviewCellAdapter.ReviewCellViewHolder(itemView) {

        val actionLayout: LinearLayout = bindView(R.id.review_cell_action_layout)
        val upvoteView: TextView = bindView(R.id.review_cell_upvote)
        val upvoteCountView: TextView = bindView(R.id.review_cell_upvote_count)
        val downvoteView: TextView = bindView(R.id.review_cell_downvote)
        val downvoteCountView: TextView = bindView(R.id.review_cell_downvote_count)
        val flagView: TextView = bindView(R.id.review_cell_flag)
        val upvoteContainer: LinearLayout = bindView(R.id.review_cell_upvote_container)
        val downvoteContainer: LinearLayout = bindView(R.id.review_cell_downvote_container)
        val mediaSlider: MediaThumbGallerySlider = bindView(R.id.review_cell_media_slider)

        /**
         * Listeners are attached once, when the holder is created. The review they act on is read
         * from each view's tag, which is set on every bind.
         */
        init {
            upvoteContainer.setOnClickListener(onClickListener)
            downvoteContainer.setOnClickListener(onClickListener)
            flagView.setOnClickListener(onClickListener)
            // variationLabel comes from the base holder and is nullable, so layouts without it are
            // skipped.
            variationLabel?.setOnClickListener(onClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.cell_sku_review, parent, false)
        return ReviewHolder(itemView, clickListener)
    }

    override fun bindViewHolder(items: MutableList<UserReview>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        super.bindViewHolder(items, position, holder, payloads)

        val review = items[position]

        with(holder as ReviewHolder) {
            reviewHelper.bindVariation(variationLabel, review)
            reviewHelper.bindMediaSlider(mediaSlider, review) { mediaPosition, mediaList ->
                onReviewMediaThumbClickListener.onMediaThumbClick(review, mediaPosition, mediaList)
            }

            // When review.review is null, the vote and flag row is hidden and the rest of the
            // binding is skipped. return@with leaves only the with block, which is the method's
            // last statement.
            if (review.review == null) {
                actionLayout.visibility = View.GONE
                return@with
            }

            actionLayout.visibility = View.VISIBLE

            // The upvote counter shows helpfulCount formatted through the vote count string.
            upvoteCountView.text = context.getString(R.string.sku_tab_reviews_helpful_vote_count, review.votes.helpfulCount)
            // Every selected flag is reset before highlighting, so a recycled holder does not keep
            // the vote highlight of a previous review.
            upvoteView.isSelected = false
            upvoteCountView.isSelected = false
            upvoteContainer.isSelected = false
            // The shared click listener reads this tag to find which review was voted on.
            upvoteContainer.tag = review

            // Downvotes are derived as total votes minus helpful votes. For example, count 10 and
            // helpfulCount 7 show 3.
            downvoteCountView.text = context.getString(R.string.sku_tab_reviews_helpful_vote_count, (review.votes.count - review.votes.helpfulCount))
            downvoteView.isSelected = false
            downvoteCountView.isSelected = false
            downvoteContainer.isSelected = false
            downvoteContainer.tag = review

            // Highlight the vote the user already cast
            if (review.votedState == ReviewHelpfulness.HELPFUL) {
                upvoteContainer.isSelected = true
                upvoteView.isSelected = true
                upvoteCountView.isSelected = true
            } else if (review.votedState == ReviewHelpfulness.NOT_HELPFUL) {
                downvoteContainer.isSelected = true
                downvoteView.isSelected = true
                downvoteCountView.isSelected = true
            }

            // The flag state is assigned directly on every bind, so it needs no separate reset.
            flagView.isSelected = (review.flaggedState == ReviewFlagStatus.FLAGGED)
            flagView.tag = review
        }
    }
}
