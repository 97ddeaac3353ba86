/*
 * Decides for DiffUtil which discussion detail rows are the same item. Two ReplyItems match by
 * reply id, and any other pair matches when both have the same runtime class. Content is unchanged
 * only when the rows are equal.
 */
package app.listing.adapters

import androidx.recyclerview.widget.DiffUtil
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionDetailItem
import gr.vallarel.ui.discussions.adapter.presentation.ReplyItem

class DiscussionDetailDiffCallback(
    private val oldItems: List<ListingDiscussionDetailItem>,
    private val newItems: List<ListingDiscussionDetailItem>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        val oldId = (oldItem as? ReplyItem)?.reply?.id
        val newId = (newItem as? ReplyItem)?.reply?.id
        // A null id on either side never matches, so such replies are diffed as a removal plus an
        // insertion.
        val idMatches = oldId != null && newId != null && oldId == newId

        return if (oldItem is ReplyItem && newItem is ReplyItem) {
            idMatches
        } else {
            // A reply against a non-reply row fails here because the classes differ, while for
            // example one QuestionItem replacing another counts as the same item.
            oldItem::class.java == newItem::class.java
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun getOldListSize(): Int = oldItems.size
    override fun getNewListSize(): Int = newItems.size
}
