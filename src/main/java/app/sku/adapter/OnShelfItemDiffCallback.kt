/*
 * Tells DiffUtil how two shelf-item lists relate. Items match by class and, for SKU items, by sku
 * id; contents match by equality. A changed SKU yields a payload naming whether its favorite or
 * cart state changed.
 */
package app.sku.adapter

import androidx.recyclerview.widget.DiffUtil
import gr.vallarel.ui.listing.SkuActionRequest
import gr.vallarel.ui.listing.SkuActionType
import gr.vallarel.ui.sku.vertical.adapter.presentation.OnShelfItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuOnShelfItem

class OnShelfItemDiffCallback(private val oldItems: List<OnShelfItem>, private val newItems: List<OnShelfItem>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Items of different classes never match, while two non-SKU items of the same class always
        // count as the same item.
        return if (oldItem.javaClass != newItem.javaClass) {
            false
        } else {
            if (oldItem is SkuOnShelfItem) {
                val newSkuItem = newItem as SkuOnShelfItem
                oldItem.sku.id == newSkuItem.sku.id
            } else true
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return this.oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        if (oldItem is SkuOnShelfItem) {
            // DiffUtil asks for a payload only after areItemsTheSame returned true, so both items
            // share a class and this cast holds.
            val newSkuItem = newItem as SkuOnShelfItem
            // Favorite is checked first: if both favorite state and quantity changed, only the
            // FAVORITE payload is returned.
            if (oldItem.sku.isFavorited != newSkuItem.sku.isFavorited) return SkuActionRequest(
                oldItem.sku.id,
                SkuActionType.FAVORITE
            )
            if (oldItem.sku.quantity != newSkuItem.sku.quantity) return SkuActionRequest(
                oldItem.sku.id,
                SkuActionType.ADD_TO_CART
            )
        }
        // Any other change falls back to the base result, which requests a full rebind.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
