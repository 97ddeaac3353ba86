/*
 * Tells DiffUtil how two comment detail lists line up: reply rows are matched by reply id, all
 * other rows by class, and contents are compared with equals.
 */
package comments.adapter

import androidx.recyclerview.widget.DiffUtil
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentDetailItem
import gr.vallarel.ui.sku.comments.adapter.presentation.ReplyItem

class CommentDetailDiffCallback(
    private val oldItems: List<CommentDetailItem>,
    private val newItems: List<CommentDetailItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.count()

    override fun getNewListSize(): Int = newItems.count()

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldReplyId = (oldItems[oldItemPosition] as? ReplyItem)?.reply?.id
        val newReplyId = (newItems[newItemPosition] as? ReplyItem)?.reply?.id
        val bothAreReplyItems = oldItems[oldItemPosition] is ReplyItem &&
            newItems[newItemPosition] is ReplyItem
        // If either id is null there is no match, so a reply without an id is treated as a removal
        // plus an insertion.
        val replyItemsHaveSameIds = oldReplyId != null &&
            newReplyId != null &&
            oldReplyId == newReplyId

        return if (bothAreReplyItems) {
            replyItemsHaveSameIds
        } else {
            // Non-reply rows of the same class count as one item, so a NumberOfRepliesItem going
            // from 3 to 4 is compared by contents rather than seen as a new row.
            oldItems[oldItemPosition]::class.java == newItems[newItemPosition]::class.java
        }
    }
}
