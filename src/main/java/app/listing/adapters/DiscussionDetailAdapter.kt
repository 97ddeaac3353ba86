/*
 * Holds the discussion detail rows in a SectionedItemAdapter and updates them in one of two ways:
 * by diffing a whole new list with DiscussionDetailDiffCallback, or by swapping a single row with
 * a payload.
 */
package app.listing.adapters

import app.adapter.SectionedItemAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionDetailItem

class DiscussionDetailAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : SectionedItemAdapter<ListingDiscussionDetailItem>(context, layoutInflater, onClickListener) {

    private fun applyDiff(newCommentsList: List<ListingDiscussionDetailItem>) {
        val callback = DiscussionDetailDiffCallback(items, newCommentsList)
        DiffUtil.calculateDiff(callback).also {
            // The diff is computed first against the current items, and the new list is stored
            // before dispatchUpdatesTo so that rows rebound by the notifications read the new
            // data.
            super.setItems(newCommentsList)
            it.dispatchUpdatesTo(this)
        }
    }

    /**
     * Replaces one row in place and hands the payload to notifyItemChanged so a bound holder can
     * update partially; position must already exist in items.
     */
    fun updateItem(position: Int, item: ListingDiscussionDetailItem, payload: DiscussionAction) {
        items.removeAt(position)
        items.add(position, item)
        notifyItemChanged(position, payload)
    }

    override fun setItems(newCommentsList: List<ListingDiscussionDetailItem>) {
        applyDiff(newCommentsList)
    }
}
