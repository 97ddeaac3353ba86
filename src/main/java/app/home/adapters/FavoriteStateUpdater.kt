/*
 * Sets the favorite flag on every occurrence of a sku found across the home sections. When asked,
 * it redraws each occurrence through a per-item payload instead of rebinding whole sections.
 */
package app.home.adapters

import app.adapter.SectionedItemAdapter
import app.home.sections.findSkuIndices
import gr.vallarel.ui.listing.SkuActionRequest
import gr.vallarel.ui.listing.SkuActionType
import gr.vallarel.ui.sections.adapter.shelf.delegate.HorizontalSectionAdapterDelegate
import vallarel.sdk.domain.entities.section.ContentSection

internal fun SectionedItemAdapter<ContentSection>.updateFavoriteState(
    skuId: Long,
    isFavorite: Boolean,
    isReloadFavoriteState: Boolean = false
) {
    val skuIndices = items.findSkuIndices(skuId)
    // Each match is updated in place; with isReloadFavoriteState false nothing is notified. With
    // it true, a sku found twice in one section sends that section two notifications, each naming
    // its own item index.
    skuIndices.forEach { (sectionIndex, itemIndex, sku) ->
        sku.isFavorited = isFavorite
        if (isReloadFavoriteState) {
            notifyItemChanged(
                sectionIndex,
                HorizontalSectionAdapterDelegate.SectionItemPayload(
                    sectionIndex,
                    itemIndex,
                    SkuActionRequest(skuId, SkuActionType.FAVORITE)
                )
            )
        }
    }
}
