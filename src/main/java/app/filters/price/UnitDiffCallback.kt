/*
 * Tells DiffUtil how two lists of unit display items differ, so a unit list can be updated item by
 * item.
 */
package app.filters.price

import androidx.recyclerview.widget.DiffUtil
import gr.vallarel.ui.common.sizes.presentation.UnitDisplayItem
import gr.vallarel.ui.common.sizes.presentation.UnitSizes
import gr.vallarel.ui.common.sizes.presentation.UnitTitle

class UnitDiffCallback(
    private val oldItems: List<UnitDisplayItem>,
    private val newItems: List<UnitDisplayItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity is by type alone: any UnitSizes matches any UnitSizes and any UnitTitle matches
        // any UnitTitle, so a title whose text changes counts as a change, not a removal and
        // insertion; other types never match.
        return oldItems[oldItemPosition] is UnitSizes && newItems[newItemPosition] is UnitSizes ||
            oldItems[oldItemPosition] is UnitTitle && newItems[newItemPosition] is UnitTitle
    }

    /**
     * The new item itself becomes the payload for a changed row.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return newItems[newItemPosition]
    }
}
