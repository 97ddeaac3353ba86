/*
 * Shows the comment detail list and updates it by diffing each submitted list against the current
 * one with CommentDetailDiffCallback. RecyclerView then receives specific change events instead of
 * a full reload.
 */
package comments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.adapter.SectionedItemAdapter
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentDetailItem

class CommentDetailAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : SectionedItemAdapter<CommentDetailItem>(context, layoutInflater, onClickListener) {

    private fun applyDiff(newCommentsList: List<CommentDetailItem>) {
        // Captured before setItems so the diff compares against the rows still on screen.
        val oldList = items
        val diffResult = DiffUtil.calculateDiff(
            CommentDetailDiffCallback(oldList, newCommentsList)
        )

        setItems(newCommentsList)

        diffResult.dispatchUpdatesTo(this)
    }

    fun submitDetailItems(newCommentsList: List<CommentDetailItem>) {
        applyDiff(newCommentsList)
    }
}
