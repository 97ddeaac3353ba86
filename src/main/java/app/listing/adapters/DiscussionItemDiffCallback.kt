/*
 * Compares discussion list rows for DiffUtil. Rows of different classes never match, question rows
 * match by comment id and header rows match by question count; rows that are equal keep their
 * content. When a matched question's isEditable flag flips, getChangePayload returns
 * EditedPayload.
 */
package app.listing.adapters

import androidx.recyclerview.widget.DiffUtil
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionHeaderItem
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionItem
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionQuestionItem

internal class DiscussionItemDiffCallback(
    private val oldItems: List<ListingDiscussionItem>,
    private val newItems: List<ListingDiscussionItem>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return if (oldItem::class.java != newItem::class.java) {
            false
        } else {
            // The when is an expression and must be exhaustive, so these two classes cover every
            // ListingDiscussionItem; the casts cannot fail because the classes were compared equal
            // above.
            when (oldItem) {
                is ListingDiscussionQuestionItem -> {
                    (newItem as ListingDiscussionQuestionItem).comment.id == oldItem.comment.id
                }

                is ListingDiscussionHeaderItem -> {
                    (newItem as ListingDiscussionHeaderItem).questionCount == oldItem.questionCount
                }
            }
        }
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        // DiffUtil asks for a payload only for pairs already judged the same item, so new has
        // old's class and the cast holds; any other change falls back to the base payload.
        return if (old is ListingDiscussionQuestionItem &&
            old.comment.isEditable != (new as ListingDiscussionQuestionItem).comment.isEditable
        ) {
            EditedPayload
        } else super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
