package gr.vallarel.ui.sku.vertical

import gr.vallarel.ui.common.adapters.BaseAdapterDelegateRecyclerViewAdapter as SectionedItemAdapter
import app.addtocart.CartChangeType
import app.addtocart.CartChanged
import gr.vallarel.addtocart.mvi.SkuSource
import gr.vallarel.ui.listing.SkuActionRequest
import gr.vallarel.ui.listing.SkuActionType
import gr.vallarel.ui.sections.adapter.shelf.delegate.HorizontalSectionAdapterDelegate
import gr.vallarel.ui.sku.vertical.adapter.presentation.ShelfItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuOnShelfItem
import vallarel.sdk.domain.entities.cart.CartLineQuantity

/**
 * Finds the quantity of the cart line that refers to [item].
 *
 * @param changeType of the cart change state
 * @param item the item whose cart line is looked up
 * @param baseObjectId function which extracts the base object id from [item]
 * @return the quantity of the matching cart line, or null when the change is a removal
 * or no cart line refers to [item]
 */
private fun <T> findCartQuantity(
    changeType: CartChangeType,
    item: T,
    baseObjectId: (T) -> Long
): CartLineQuantity? {
    // The when has no else branch, so adding a CartChangeType subtype will not compile until it is
    // handled here.
    return when (changeType) {
        is CartChangeType.ItemsChange -> changeType.cartLineItems
            .firstOrNull { it.referredItem?.baseObjectId == baseObjectId(item) }
            ?.quantity
        CartChangeType.Removal -> null
    }
}

/**
 * Syncs the item's cart quantity with the given [skuIdsInCart] map.
 * Returns null when the quantity is already in sync.
 */
private fun SkuOnShelfItem.withCartQuantity(
    skuIdsInCart: Map<Long, CartLineQuantity?>
): SkuOnShelfItem? {
    val currentQuantity = sku.quantity
    // A missing key also yields null, so a sku absent from the map is treated as not in the cart
    // and any quantity it shows is cleared.
    val desiredQuantity = skuIdsInCart[sku.baseObjectId]

    // Returning null when nothing changed lets the caller skip building a payload and notifying
    // for that sku.
    return if (currentQuantity != desiredQuantity) {
        copy(sku = sku.copy(quantity = desiredQuantity))
    } else {
        null
    }
}

/**
 * Returns this shelf with the cart quantity of the sku matching the effect's source updated,
 * paired with the index of that sku, or null when no sku of the shelf matches.
 */
private fun ShelfItem.findShelfItemForEffect(effect: CartChanged): Pair<ShelfItem, Int>? {
    var updatedIndex: Int? = null
    // Every sku whose source matches is updated, but updatedIndex keeps only the last matching
    // index, which is the one reported to the caller.
    val updatedItems = items.mapIndexed { index, item ->
        if (item is SkuOnShelfItem && effect.source == SkuSource(item.sku)) {
            updatedIndex = index
            item.copy(
                sku = item.sku.copy(
                    quantity = findCartQuantity(effect.changeType, item) { it.sku.baseObjectId }
                )
            )
        } else {
            item
        }
    }
    // Null here means no sku of the shelf matched the source, so the shelf is left untouched.
    return updatedIndex
        ?.takeIf { it in updatedItems.indices }
        ?.let { copy(items = updatedItems) to it }
}

/**
 * Applies a desired cart related state to the first shelf that contains the affected sku
 *
 * @param effect the [CartChanged] item that indicates the new state of the cart
 */
internal fun SectionedItemAdapter<SkuListItem>.applyAddToCartEffect(effect: CartChanged) {
    // Only the first shelf with a matching sku is updated; the return stops the loop, so other
    // shelves showing the same sku keep their old quantity.
    data.forEachIndexed { index, item ->
        when (item) {
            is ShelfItem -> {
                item.findShelfItemForEffect(effect)?.let { pair ->
                    val (itemToUpdate, shelfItemIndex) = pair
                    // The payload carries the outer adapter position and the index inside the
                    // shelf, so the horizontal delegate can rebind just that one sku.
                    HorizontalSectionAdapterDelegate.SectionItemPayload(
                        sectionPosition = index,
                        sectionItemPosition = shelfItemIndex,
                        sectionItemPayload = item.items[shelfItemIndex].let { shelfItem ->
                            (shelfItem as? SkuOnShelfItem)
                                ?.sku
                                ?.let {
                                    SkuActionRequest(
                                        it.baseObjectId,
                                        SkuActionType.ADD_TO_CART
                                    )
                                }
                        }
                    ).also { payload ->
                        setItem(index, itemToUpdate)
                        // Notifying with a payload, after setItem has stored the new shelf, leads
                        // to a partial rebind instead of a full one.
                        notifyItemChanged(index, payload)
                    }
                    return
                }
            }
            else -> Unit
        }
    }
}


/**
 * Applies the given cart quantities to all [SkuOnShelfItem]'s contained in all [ShelfItem]'s.
 *
 * @param skusWithQuantities a map of sku ids to quantities
 */
internal fun SectionedItemAdapter<SkuListItem>.applyCartQuantities(skusWithQuantities: Map<Long, CartLineQuantity?>) {
    // Unlike applyAddToCartEffect, this walks every shelf, so the same sku is synced wherever it
    // appears.
    data.forEachIndexed { index, item ->
        when (item) {
            is ShelfItem -> {
                val payloads = mutableListOf<HorizontalSectionAdapterDelegate.SectionItemPayload>()

                // The shelf list is always rebuilt, and payloads collects one entry per sku whose
                // quantity actually changed.
                item.items.mapIndexed { shelfItemIndex, onShelfItem ->
                    onShelfItem.takeIf {
                        it is SkuOnShelfItem
                    }?.let {
                        val skuOnShelfItem = it as SkuOnShelfItem
                        val itemToUpdate = skuOnShelfItem.withCartQuantity(skusWithQuantities)

                        if (itemToUpdate != null) {
                            val delegatePayload = HorizontalSectionAdapterDelegate.SectionItemPayload(
                                sectionPosition = index,
                                sectionItemPosition = shelfItemIndex,
                                sectionItemPayload = SkuActionRequest(
                                    skuOnShelfItem.sku.baseObjectId,
                                    SkuActionType.ADD_TO_CART,
                                )
                            )
                            payloads.add(delegatePayload)
                        }

                        itemToUpdate ?: onShelfItem
                    } ?: onShelfItem
                }.takeIf {
                    // If no sku changed, the shelf is neither replaced nor notified, which avoids
                    // needless rebinds.
                    payloads.isNotEmpty()
                }?.run {
                    setItem(index, item.copy(items = this))
                    // The copy keeps the change notification from sharing the mutable list built
                    // above.
                    notifyItemChanged(index, payloads.toList())
                }
            }
            else -> Unit
        }
    }
}
