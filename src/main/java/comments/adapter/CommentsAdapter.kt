/*
 * Holds the comments list and applies every update through a DiffUtil diff. submitComments either
 * replaces or extends the list depending on whether a header is present, while updateComments
 * always replaces it.
 */
package comments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.adapter.SectionedItemAdapter
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentHeaderItem
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentItem

class CommentsAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : SectionedItemAdapter<CommentItem>(context, layoutInflater, onClickListener) {

    private fun applyDiff(newCommentsList: List<CommentItem>) {
        val oldList = items
        // The diff is taken against the old list before setItems, then dispatched afterwards so
        // the change events describe the new data.
        val diffResult = DiffUtil.calculateDiff(
            CommentDiffCallback(oldList, newCommentsList)
        )

        setItems(newCommentsList)

        diffResult.dispatchUpdatesTo(this)
    }

    fun submitComments(newCommentsList: List<CommentItem>) {
        val commentHeaderList = newCommentsList.filterIsInstance<CommentHeaderItem>()

        // Items without a header are appended to the current ones
        val newListToApply = if (commentHeaderList.isNotEmpty()) {
            newCommentsList
        } else {
            // Example: with 12 rows shown and 5 header-less items submitted, the diff runs against
            // a 17-row list; an empty submission leaves the items as they were.
            items + newCommentsList
        }

        applyDiff(newListToApply)
    }

    fun updateComments(newCommentsList: List<CommentItem>) {
        applyDiff(newCommentsList)
    }
}
