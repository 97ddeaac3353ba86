/*
 * Compares two snapshots of SizeDisplayItem lists for DiffUtil: items match by size.id, contents
 * by equals, and a changed item's payload is the new item itself.
 */
package app.filters.price

import androidx.recyclerview.widget.DiffUtil
import gr.vallarel.ui.common.sizes.presentation.SizeDisplayItem

class SizeDiffCallback constructor(
    private val oldList: List<SizeDisplayItem>,
    private val newList: List<SizeDisplayItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].size.id == newList[newItemPosition].size.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    /**
     * Called for items with the same size.id but unequal contents.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
        return newList[newItemPosition]
    }
}
