/*
 * Extension functions on a PagedAdapter of content sections change the sections it already holds
 * to match cart, favorite, comparison, wide-card and variation events, then ask for the affected
 * rows to be rebound. Each update walks getAllItems() with the section index and finds matching
 * items by type and baseObjectId. It writes the new value into the item and calls
 * notifyItemChanged on toDataPosition(sectionIndex), usually with a payload naming the item inside
 * the section so only that part of the row rebinds. Wide-card selection differs: it swaps in a
 * copied section through replaceItem. applyDiffAndReposition instead loads a new data state,
 * dispatches a DiffUtil result and can restore the scroll offset.
 */
package app.listing.sections

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.addtocart.CartChangeType
import app.sections.adapter.ContentSectionPayload as SkuNotificationCategory
import app.sections.adapter.UpdateSuggestion
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.addtocart.mvi.ContentSectionListingSkuSource
import gr.vallarel.addtocart.mvi.ContentSectionSkuSource
import gr.vallarel.ui.listing.SkuActionRequest
import gr.vallarel.ui.listing.SkuActionType
import gr.vallarel.ui.sections.adapter.shelf.delegate.HorizontalSectionAdapterDelegate
import paging.DataState
import paging.PagedAdapter
import vallarel.sdk.domain.entities.cart.CartLineQuantity
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.listing.WideCard
import vallarel.sdk.domain.entities.listing.WideCardState
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionComparison
import vallarel.sdk.domain.entities.section.ContentSectionListingSkus
import vallarel.sdk.domain.entities.section.ContentSectionListingSuggestions
import vallarel.sdk.domain.entities.section.ContentSectionSkus
import vallarel.sdk.domain.entities.section.ContentSectionWideCards
import vallarel.sdk.domain.entities.section.ContentSectionWithItems
import vallarel.sdk.domain.entities.section.ContentSectionWithMandatoryItems
import vallarel.sdk.domain.entities.section.item.ContentSectionItemListingSku
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import ui.contentsections.VariationUpdate as SpacingDemoItem

/**
 * Matches every sku item's baseObjectId against the cart map, so an id missing from the map sets
 * the quantity to null. One call can notify the same section several times, once for each changed
 * item or variation sku.
 */
fun PagedAdapter<ContentSection>.refreshCartQuantities(skuIdsInCart: Map<Long, CartLineQuantity>) {
    getAllItems().forEachIndexed { sectionIndex, section ->
        when (section) {
            is ContentSectionListingSkus -> {
                section.items.forEachIndexed { skuItemIndex, skuItem ->
                    if (skuItem.updateSkuCartQuantity(skuIdsInCart)) {
                        val skuItemPayload = SkuNotificationCategory(skuItemIndex)
                        notifyItemChanged(toDataPosition(sectionIndex), skuItemPayload)
                    }
                    // Variation skus are compared apart from their parent, and each change
                    // notifies with the parent's index, so a changed parent with two changed
                    // variations yields three notifications.
                    skuItem.variation?.skus?.forEach { sku ->
                        val hasChanged = sku.updateSkuCartQuantity(skuIdsInCart)
                        if (hasChanged) {
                            val payload = SkuNotificationCategory(skuItemIndex)
                            notifyItemChanged(toDataPosition(sectionIndex), payload)
                        }
                    }
                }
            }

            is ContentSectionListingSuggestions -> {
                // Suggestions are always overwritten and notified, whether or not the quantity
                // changed, and the cast throws ClassCastException if the section holds any other
                // item type.
                section.items.forEachIndexed { index, skuItem ->
                    skuItem as ContentSectionItemSku
                    skuItem.quantity = skuIdsInCart[skuItem.baseObjectId]
                    val payload = UpdateSuggestion(index)
                    notifyItemChanged(toDataPosition(sectionIndex), payload)
                }
            }

            is ContentSectionSkus -> {
                // A null item list is treated as empty, so the section is skipped without any
                // notification.
                val skuItems = section.items.items ?: emptyList()
                skuItems.forEachIndexed { pos, skuItem ->
                    val oldQuantity = skuItem.quantity
                    val newQuantity = skuIdsInCart[skuItem.baseObjectId]
                    // Only a real change notifies: with an old quantity of null and no entry for
                    // the id in the map, the item is left untouched.
                    if (oldQuantity != newQuantity) {
                        skuItem.quantity = newQuantity
                        // The payload carries the section and item positions plus an ADD_TO_CART
                        // request for this sku, so the horizontal delegate can rebind just that
                        // card.
                        val payload =
                            HorizontalSectionAdapterDelegate.SectionItemPayload(
                                sectionPosition = sectionIndex,
                                sectionItemPosition = pos,
                                SkuActionRequest(
                                    skuId = skuItem.baseObjectId,
                                    SkuActionType.ADD_TO_CART
                                )
                            )
                        notifyItemChanged(toDataPosition(sectionIndex), payload)
                    }
                }
            }
        }
    }
}

/**
 * Sets the favorite flag on every item whose id equals skuId and notifies its row with a payload
 * for that item.
 */
fun PagedAdapter<ContentSection>.updateFavorite(isFavorite: Boolean, skuId: Long) {
    getAllItems().forEachIndexed { sectionIndex, section ->
        if (section is ContentSectionWithItems) {
            val items = section.items
            items.forEachIndexed { itemIndex, item ->
                when (item) {
                    is ContentSectionItemSku -> {
                        if (item.baseObjectId == skuId) {
                            item.isFavorited = isFavorite
                            if (section is ContentSectionListingSuggestions) {
                                val payload = UpdateSuggestion(itemIndex)
                                notifyItemChanged(toDataPosition(sectionIndex), payload)
                                // This return leaves updateFavorite entirely, not just the loop,
                                // so after the first matching suggestion no later item or section
                                // is visited.
                                return
                            }
                            val payload = HorizontalSectionAdapterDelegate.SectionItemPayload(
                                sectionPosition = sectionIndex,
                                sectionItemPosition = itemIndex,
                                SkuActionRequest(
                                    skuId = skuId,
                                    type = SkuActionType.FAVORITE
                                )
                            )
                            notifyItemChanged(toDataPosition(sectionIndex), payload)
                        }
                    }

                    is ContentSectionItemListingSku -> {
                        if (item.baseObjectId == skuId) {
                            item.isFavorite = isFavorite
                            val payload = SkuNotificationCategory(itemIndex)
                            notifyItemChanged(toDataPosition(sectionIndex), payload)
                        }
                        // Variation skus are matched on their own id, whether or not their parent
                        // matched.
                        item.variation?.skus?.filter {
                            it.baseObjectId == skuId
                        }?.forEach {
                            it.isFavorite = isFavorite
                            val payload = SkuNotificationCategory(itemIndex)
                            notifyItemChanged(toDataPosition(sectionIndex), payload)
                        }
                    }
                }
            }
        }
    }
}

fun PagedAdapter<ContentSection>.applyDiffAndReposition(
    newData: DataState<ContentSection>,
    layoutManager: LinearLayoutManager?,
    shouldReposition: Boolean
) {
    // Capture the top-most visible element for scroll reposition.
    val oldPos = layoutManager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
    val oldTopView = layoutManager?.findViewByPosition(oldPos)
    // getDecoratedTop includes item decorations, so the saved offset is the view's outer top edge;
    // with no layout manager or no view at that position the offset is 0.
    val oldTop = if (layoutManager != null && oldTopView != null) {
        layoutManager.getDecoratedTop(oldTopView)
    } else {
        0
    }

    // The diff reads the items held before addPage runs, so it has to be computed first;
    // ContentSectionDiffCallback decides which sections count as the same.
    val result = DiffUtil.calculateDiff(
        ContentSectionDiffCallback(
            getAllPageData().items,
            newData.items
        )
    )
    addPage(newData, false)
    // Dispatching the result reports the inserts, removals and changes that were found, rather
    // than a full refresh.
    result.dispatchUpdatesTo(this)
    // Restoring puts the same adapter position back at its old pixel offset; for example position
    // 3 whose top sat at -80 returns to -80. Nothing happens when repositioning is off or no item
    // was visible.
    if (!shouldReposition || oldPos == RecyclerView.NO_POSITION) return
    layoutManager?.scrollToPositionWithOffset(oldPos, oldTop)
}

/**
 * Copies the cart quantity for this item's baseObjectId and returns true only when it differs from
 * the stored one by equals, so callers notify only real changes. For example, stored 2 and mapped
 * 2 gives false, while a stored value with no map entry becomes null and gives true.
 */
private fun ContentSectionItemListingSku.updateSkuCartQuantity(
    skuIdsInCart: Map<Long, CartLineQuantity>
): Boolean {
    val oldQuantity = cartLineQuantity
    val newQuantity = skuIdsInCart[baseObjectId]
    if (oldQuantity != newQuantity) {
        cartLineQuantity = newQuantity
        return true
    }
    return false
}

/**
 * Applies one cart change to items whose add-to-cart source equals skuSource. The new quantity is
 * that of the first cart line whose referred item has the same baseObjectId, or null when no line
 * matches or the change is a removal.
 */
fun PagedAdapter<ContentSection>.updateAddToCartState(
    skuSource: AddToCartSource,
    changeType: CartChangeType
) {
    getAllItems().forEachIndexed { sectionIndex, section ->
        val items: List<ContentSectionItem>? = when (section) {
            is ContentSectionWithItems -> section.items
            is ContentSectionWithMandatoryItems -> section.items.items
            else -> null
        }
        items?.forEachIndexed { pos, item ->
            when (item) {
                is ContentSectionItemSku -> {
                    // A source is built from the item and compared with skuSource by equals.
                    if (ContentSectionSkuSource(item) == skuSource) {
                        val newQuantity = when (changeType) {
                            is CartChangeType.ItemsChange -> changeType.cartLineItems
                                .firstOrNull {
                                    it.referredItem?.baseObjectId == item.baseObjectId
                                }?.quantity

                            CartChangeType.Removal -> null
                        }
                        item.quantity = newQuantity
                        if (section is ContentSectionListingSuggestions) {
                            val payload = UpdateSuggestion(pos)
                            notifyItemChanged(toDataPosition(sectionIndex), payload)
                            // As in updateFavorite, this return ends the whole update after the
                            // first matching suggestion.
                            return
                        }
                        val payload = HorizontalSectionAdapterDelegate.SectionItemPayload(
                            sectionPosition = sectionIndex,
                            sectionItemPosition = pos,
                            SkuActionRequest(
                                skuId = item.baseObjectId,
                                type = SkuActionType.ADD_TO_CART
                            )
                        )
                        notifyItemChanged(toDataPosition(sectionIndex), payload)
                    }
                }

                is ContentSectionItemListingSku -> {
                    if (ContentSectionListingSkuSource(item) == skuSource) {
                        val newQuantity = when (changeType) {
                            is CartChangeType.ItemsChange -> changeType.cartLineItems
                                .firstOrNull {
                                    it.referredItem?.baseObjectId == item.baseObjectId
                                }?.quantity

                            CartChangeType.Removal -> null
                        }
                        // Listing skus and their variations get their quantity changed here and
                        // their row notified.
                        item.cartLineQuantity = newQuantity
                        notifyItemChanged(toDataPosition(sectionIndex), SkuNotificationCategory(pos))
                    }

                    // Variation skus are checked for every listing item, even when the parent's
                    // own source did not match, and each match notifies the parent's row.
                    item.variation?.skus?.filter {
                        ContentSectionListingSkuSource(it) == skuSource
                    }?.forEach { sku ->
                        val newQuantity = when (changeType) {
                            is CartChangeType.ItemsChange -> changeType.cartLineItems
                                .firstOrNull {
                                    it.referredItem?.baseObjectId == sku.baseObjectId
                                }?.quantity

                            CartChangeType.Removal -> null
                        }
                        sku.cartLineQuantity = newQuantity
                        notifyItemChanged(toDataPosition(sectionIndex), SkuNotificationCategory(pos))
                    }
                }

                else -> {}
            }
        }
    }
}

/**
 * Only the first comparison section is updated, since the return ends the walk there. The row is
 * notified without a payload, so it rebinds fully.
 */
fun PagedAdapter<ContentSection>.updateComparisonCounter(counter: Int) {
    getAllItems().forEachIndexed { sectionIndex, section ->
        if (section is ContentSectionComparison) {
            section.counter = counter
            notifyItemChanged(toDataPosition(sectionIndex))
            return
        }
    }
}

/**
 * Toggles the card with baseObjectId actionId in the first wide-card section only, and throws
 * IllegalStateException when that section's items are null.
 */
fun PagedAdapter<ContentSection>.updateWideCardActions(actionId: Long) {
    getAllItems().forEachIndexed { sectionIndex, contentSection ->
        if (contentSection is ContentSectionWideCards) {
            val actions = contentSection.items
                ?: throw IllegalStateException("Expected top actions but found incompatible type.")
            // The section is immutable, so its copy with the toggled card takes its place in the
            // adapter before the row is rebound.
            replaceItem(sectionIndex, contentSection.copy(
                items = actions.map { item ->
                    toggleCardSelection(item, actionId)
                }
            ))
            // No payload is given, so the whole row rebinds from the replaced section.
            notifyItemChanged(toDataPosition(sectionIndex))
            return
        }
    }
}

/**
 * Cards with another id come back unchanged, while the matching card flips state: a selected card
 * becomes DEFAULT and an unselected one becomes SELECTED.
 */
private fun toggleCardSelection(
    action: WideCard,
    actionId: Long
): WideCard {
    if (action.baseObjectId != actionId) return action
    val reverseSelection = action.isSelected
    return if (reverseSelection) {
        action.copy(state = WideCardState.DEFAULT)
    } else {
        action.copy(state = WideCardState.SELECTED)
    }
}

/**
 * Notifies the rows of listing items whose id and skuContext both match the update's parent
 * context, once for each variation sku with the given variationId. No item data is changed here.
 */
fun PagedAdapter<ContentSection>.applyVariationUpdate(variationUpdate: SpacingDemoItem) {
    getAllItems().forEachIndexed { sectionIndex, contentSection ->
        when (contentSection) {
            is ContentSectionListingSkus -> {
                contentSection.items.forEachIndexed { index, item ->
                    if (item.baseObjectId != variationUpdate.parentContextWithId.skuId ||
                        item.skuContext != variationUpdate.parentContextWithId.skuContext
                    ) {
                        // The labeled return skips only this item and moves on to the next.
                        return@forEachIndexed
                    }
                    item.variation?.skus?.filter {
                        it.baseObjectId == variationUpdate.variationId
                    }?.forEach {
                        val payload = SkuNotificationCategory(index)
                        notifyItemChanged(toDataPosition(sectionIndex), payload)
                    }
                }
            }
        }
    }
}
