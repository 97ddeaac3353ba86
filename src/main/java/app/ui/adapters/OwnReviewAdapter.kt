/*
 * Binds a single review, taken from the stored extras rather than the adapter's list, into the
 * reviews header cell. The setters only store state that the next bind reads: the expanded flag
 * shows or hides the action row, and the thumb listener gets taps on the review's media. The base
 * adapter fills the common review fields first, then this class adds the tags, actions and slider
 * from the holder's container.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.widgets.MediaThumbGallerySlider
import vallarel.sdk.domain.entities.review.UserReview
import vallarel.sdk.domain.entities.review.UserReviewsExtras

/**
 * The user's own review in the reviews header: the review of [setReviewsExtras]' ownSkuReview,
 * bound into the header's own-review views, with the edit and delete actions shown only while
 * expanded (a reviewable SKU).
 */
internal class OwnReviewAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    items: List<UserReview>?
) : BaseReviewCellAdapter(context, inflater, onClickListener, items) {

    /**
     * Read only while binding, so a change appears at the next bind; nothing here requests one.
     */
    private var expanded = false
    private var reviewsExtras: UserReviewsExtras? = null
    private var reviewMediaThumbClickListener: ReviewAdapter.OnReviewMediaThumbClickListener? = null

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    fun setReviewsExtras(extras: UserReviewsExtras) {
        this.reviewsExtras = extras
    }

    fun setReviewMediaThumbClickListener(listener: ReviewAdapter.OnReviewMediaThumbClickListener) {
        this.reviewMediaThumbClickListener = listener
    }

    /** Binds the own review whatever [position] says: the header holds one own review. */
    public override fun bindViewHolder(
        items: MutableList<UserReview>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Without extras or an own review, the holder keeps whatever it showed before.
        val review = reviewsExtras?.ownSkuReview ?: return
        // A one-item list at index 0 lets the base bind read the review in range, whatever the
        // real position is.
        super.bindViewHolder(mutableListOf(review), 0, holder, payloads)
        with(holder as ViewHolder) {
            ownActions.isVisible = expanded
            // Both buttons share one click listener, so the tag is what tells it which review was
            // tapped.
            editButton.tag = review
            deleteButton.tag = review
            ownMediaSlider?.let { slider ->
                reviewHelper.bindMediaSlider(slider, review) { mediaPosition, mediaList ->
                    reviewMediaThumbClickListener?.onMediaThumbClick(review, mediaPosition, mediaList)
                }
            }
        }
    }

    /** The own review's views sit in the holder's own_review_container. */
    open class ViewHolder(view: View, clickListener: View.OnClickListener?) : ReviewCellViewHolder(view) {
        /**
         * When the container id is absent the cell itself is searched, so the lookups below still
         * run.
         */
        private val ownContainer: View = view.findViewById(R.id.own_review_container) ?: view
        val ownActions: View = ownContainer.findViewById<View>(R.id.own_review_cell_actions)!!
        val editButton: View = ownContainer.findViewById<View>(R.id.own_review_cell_edit)!!
        val deleteButton: View = ownContainer.findViewById<View>(R.id.own_review_cell_delete)!!
        val ownMediaSlider: MediaThumbGallerySlider? = ownContainer.findViewById(R.id.review_cell_media_slider)

        init {
            editButton.setOnClickListener(clickListener)
            deleteButton.setOnClickListener(clickListener)
        }
    }
}
