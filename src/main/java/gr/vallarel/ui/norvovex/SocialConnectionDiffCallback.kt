package gr.vallarel.ui.norvovex

import androidx.recyclerview.widget.DiffUtil
import vallarel.sdk.domain.entities.user.SocialConnection

/**
 * DiffUtil callback for efficient RecyclerView updates.
 *
 * Compares old and new lists by their uuid and content to determine
 * which items changed, were inserted, moved, or removed.
 */
class SocialConnectionDiffCallback(
    private val oldList: List<SocialConnection>,
    private val newList: List<SocialConnection>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Rows are matched by uuid, so an item whose other fields changed is treated as updated, not
     * as removed and inserted.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].uuid == newList[newItemPosition].uuid

    /**
     * Uses the entity's equals, so any differing field triggers a rebind.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
