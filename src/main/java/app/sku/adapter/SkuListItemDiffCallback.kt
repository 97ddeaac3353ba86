/*
 * A DiffUtil callback for SkuListItem lists. Two items count as the same when they have the same
 * runtime class, and content equality is then checked per type. Change payloads describe only
 * favourite-flag changes, so delegates can update a row partly instead of rebinding it fully.
 */
package app.sku.adapter

import androidx.recyclerview.widget.DiffUtil
import gr.vallarel.ui.listing.SkuActionRequest
import gr.vallarel.ui.listing.SkuActionType
import gr.vallarel.ui.sku.vertical.adapter.presentation.MediaItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.ShelfItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuOnShelfItem
import vallarel.sdk.domain.entities.section.ContentSection

class SkuListItemDiffCallback(
    private val oldList: List<SkuListItem>,
    private val newList: List<SkuListItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity is only the class, so two MediaItems for different SKUs still match. For
        // example, old [MediaItem, ShelfItem] against new [MediaItem, ShelfItem] pairs the items
        // by type, and differences show up only as content changes.
        return oldList[oldItemPosition]::class == newList[newItemPosition]::class
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return when (oldItem) {
            is MediaItem -> {
                // DiffUtil asks about contents only for pairs that areItemsTheSame matched, so the
                // classes already agree here.
                newItem as MediaItem
                oldItem.sku.baseObjectId == newItem.sku.baseObjectId &&
                    oldItem.sku.favorite == newItem.sku.favorite &&
                    oldItem.sku.isFavoritedFlag == newItem.sku.isFavoritedFlag &&
                    oldItem.mediaPreviews == newItem.mediaPreviews
            }

            is ContentSection -> {
                // Only the id is compared, so a change to any other field of a ContentSection does
                // not trigger a rebind.
                oldItem.id == (newItem as ContentSection).id
            }

            else -> {
                oldItem == newItem
            }
        }
    }

    /**
     * The payloads returned here let delegates update only the favourite state of a row.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        if (oldItem is MediaItem) {
            newItem as MediaItem
            if (oldItem.sku.isFavoritedFlag != newItem.sku.isFavoritedFlag) {
                return SkuMediaAdapterDelegate.MediaPayload.FAVORITE
            }
        } else if (oldItem is SkuItem) {
            newItem as SkuItem
            if (oldItem.sku.isFavoritedFlag != newItem.sku.isFavoritedFlag) {
                return SkuActionRequest(
                    oldItem.sku.baseObjectId,
                    SkuActionType.FAVORITE,
                )
            }
        } else if (oldItem is ShelfItem) {
            newItem as ShelfItem

            // Non-SKU shelf entries are dropped, so the indices below count SKU entries only.
            val oldSkus = oldItem.items.filterIsInstance<SkuOnShelfItem>().map { it.sku }
            val newSkus = newItem.items.filterIsInstance<SkuOnShelfItem>().map { it.sku }

            // SKUs are compared by position. For example, old [A false, B false] against new [A
            // true, C false] gives one request, for A; index 1 differs in id. Old entries past the
            // end of the new list are ignored. A ShelfItem always returns this list here, even
            // when it is empty.
            return oldSkus.filterIndexed { index, sku ->
                index < newSkus.size &&
                    sku.isFavoritedFlag != newSkus[index].isFavoritedFlag &&
                    sku.baseObjectId == newSkus[index].baseObjectId
            }.map {
                SkuActionRequest(
                    it.baseObjectId,
                    SkuActionType.FAVORITE,
                )
            }
        }

        // The base DiffUtil.Callback returns null, which makes the row rebind in full.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
