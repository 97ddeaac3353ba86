/*
 * Compares two snapshots of the SKU list for DiffUtil. Two items are the same when they have the
 * same runtime class and, for a SkuItem, the same SKU id. Contents are compared with equals. When
 * only a SkuItem's favourite flag flips, a FAVORITE SkuActionRequest carrying the old id is
 * returned as the payload.
 */
package app.sku.adapter

import androidx.recyclerview.widget.DiffUtil
import gr.vallarel.ui.listing.SkuActionRequest
import gr.vallarel.ui.listing.SkuActionType
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem

internal class SkuListDiffCallback(
    oldList: List<SkuListItem>,
    newList: List<SkuListItem>
) : DiffUtil.Callback() {
    private val oldItems: List<SkuListItem> = oldList
    private val newItems: List<SkuListItem> = newList
    override fun getOldListSize(): Int = oldItems.size
    override fun getNewListSize(): Int = newItems.size
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem: SkuListItem = oldItems[oldPosition]
        val newItem: SkuListItem = newItems[newPosition]
        // For types other than SkuItem, any two items of the same class count as one item. For
        // example, two SpecsListItem objects match, and equals alone decides whether the row is
        // rebound.
        return when {
            // This check comes first, which guarantees the cast to SkuItem on the next line.
            oldItem.javaClass != newItem.javaClass -> false
            oldItem is SkuItem -> oldItem.sku.id == (newItem as SkuItem).sku.id
            else -> true
        }
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem: SkuListItem = oldItems[oldPosition]
        val newItem: SkuListItem = newItems[newPosition]
        return oldItem == newItem
    }

    override fun getChangePayload(oldPosition: Int, newPosition: Int): Any? {
        val oldItem: SkuListItem = oldItems[oldPosition]
        val newItem: SkuListItem = newItems[newPosition]
        // A changed favourite state is delivered as a partial-update payload.
        if (oldItem is SkuItem && oldItem.sku.isFavorited != (newItem as SkuItem).sku.isFavorited) {
            return SkuActionRequest(
                oldItem.sku.id,
                SkuActionType.FAVORITE
            )
        }
        // For every other change the default payload is null, so the row is rebound in full.
        return super.getChangePayload(oldPosition, newPosition)
    }
}
