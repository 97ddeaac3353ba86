/*
 * Shows the discussion list and updates it through DiffUtil with DiscussionItemDiffCallback.
 * setComments either replaces the list or appends a page to it, and replaceComments always
 * replaces it.
 */
package app.listing.adapters

import app.adapter.SectionedItemAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionHeaderItem
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionItem

class DiscussionItemAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : SectionedItemAdapter<ListingDiscussionItem>(context, layoutInflater, onClickListener) {

    private fun applyDiff(newCommentsList: List<ListingDiscussionItem>) {
        val callback = DiscussionItemDiffCallback(items, newCommentsList)
        DiffUtil.calculateDiff(callback).also {
            // items is reassigned only after the diff has been calculated against the old list,
            // and before dispatch, so rebinding reads the new rows.
            items = newCommentsList
            it.dispatchUpdatesTo(this)
        }
    }

    fun setComments(newCommentsList: List<ListingDiscussionItem>) {
        // Without a header item the new comments are appended to the current ones
        val mergedLists = when {
            // For example, current items [header, q1, q2] and a new list [q3] give [header, q1,
            // q2, q3], while a new list that contains a header replaces everything.
            newCommentsList.filterIsInstance<ListingDiscussionHeaderItem>().isEmpty() -> items + newCommentsList
            else -> newCommentsList
        }
        applyDiff(mergedLists)
    }

    fun replaceComments(newCommentsList: List<ListingDiscussionItem>) {
        applyDiff(newCommentsList)
    }
}
