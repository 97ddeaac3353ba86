/*
 * Tells DiffUtil that two comment previews are the same item when both title and action are equal,
 * and that their content is unchanged only when the whole previews are equal. List sizes come
 * straight from the two lists.
 */
package app.listing.adapters

import androidx.recyclerview.widget.DiffUtil
import vallarel.sdk.domain.entities.listing.comments.ListingCommentPreview

class CommentPreviewDiffCallback(
    private val oldItems: List<ListingCommentPreview>,
    private val newItems: List<ListingCommentPreview>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].title == newItems[newItemPosition].title
                && oldItems[oldItemPosition].action == newItems[newItemPosition].action
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }
}
