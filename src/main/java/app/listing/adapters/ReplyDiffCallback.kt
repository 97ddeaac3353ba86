/*
 * Compares reply rows for DiffUtil. Rows are the same item when their reply ids are equal, and
 * unchanged only when the rows are equal, so an edited reply that keeps its id shows as a change
 * rather than a removal plus an insertion.
 */
package app.listing.adapters

import androidx.recyclerview.widget.DiffUtil
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionReplyItem

internal class ReplyDiffCallback(
    private val oldItems: List<ListingDiscussionReplyItem>,
    private val newItems: List<ListingDiscussionReplyItem>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return oldItem.reply.id == newItem.reply.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return oldItem == newItem
    }

    override fun getOldListSize(): Int = oldItems.size
    override fun getNewListSize(): Int = newItems.size
}
