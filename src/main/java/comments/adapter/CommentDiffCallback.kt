package comments.adapter

import androidx.recyclerview.widget.DiffUtil
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentItem
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentsQuestionItem

/**
 * The diff of the SKU's question list (CommentsAdapter): a question row stays the same row while
 * its comment id does, the header and the ask row by their kind; a row whose content differs is
 * rebound.
 */
class CommentDiffCallback(
    private val oldItems: List<CommentItem>,
    private val newItems: List<CommentItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return if (oldItem is CommentsQuestionItem && newItem is CommentsQuestionItem) {
            oldItem.comment.id == newItem.comment.id
        } else {
            oldItem::class.java == newItem::class.java
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
