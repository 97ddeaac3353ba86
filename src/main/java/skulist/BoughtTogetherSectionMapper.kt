/*
 * Turns the bought-together preview of a SKU into list items: a title row followed by one
 * container holding every item, their summed price and their cart parameters. The result is either
 * empty or exactly these two items. The section is dropped when the data or its items are missing
 * or empty, when its type is not TapAction.SKU_BUNDLE, or when any item is already marked
 * selected.
 */
package skulist

import boughttogether.BoughtTogetherSkuType
import app.bundle.TapAction
import app.home.sections.ValueFilterMode
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionTitleWithoutCountItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.BoughtTogetherSkuContainerItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.BoughtTogetherSkuItem
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.sku.SkuPreviews

class BoughtTogetherSectionMapper(private val skuPreviews: SkuPreviews) {

    fun createItems(): List<SkuListItem> {
        return buildList {
            val boughtTogether = skuPreviews.boughtTogether
            val items = boughtTogether?.items
            // Any one of these conditions yields an empty list. Because hasSelectableItems is true
            // when at least one item has attributes.selected set, a list with a preselected item
            // is skipped as well.
            if (boughtTogether == null || items == null || items.isEmpty() || boughtTogether.type != TapAction.SKU_BUNDLE || items.hasSelectableItems()) {
                return@buildList
            }
            add(
                SectionTitleWithoutCountItem(
                    boughtTogether.title,
                    false,
                    boughtTogether.label,
                    boughtTogether.badge,
                ),
            )
            // Each preview item maps field by field to a BoughtTogetherSkuItem. addToCartParams is
            // passed as both the cart and the transient cart params, and expanded starts false.
            // Lists of one or two items are NON_SELECTABLE, while three or more are SELECTABLE.
            add(
                BoughtTogetherSkuContainerItem(
                    items =
                        items.map {
                            BoughtTogetherSkuItem(
                                baseObjectId = it.attributes.baseObjectId,
                                name = it.attributes.name,
                                categoryName = it.attributes.categoryName,
                                categoryId = it.attributes.categoryId,
                                ratingScore = it.attributes.ratingScore,
                                price = it.attributes.price,
                                needsCartDetails = it.attributes.needsCartDetails,
                                imgUrl = it.attributes.imgUrl,
                                action = it.routeKey,
                                isLastItem = it.isLastItem,
                                selected = it.attributes.selected,
                            )
                        },
                    totalPrice =
                        Price.createPrice(
                            items.sumOf {
                                // Missing prices count as zero, so prices of 10.5, none and 4.5
                                // give a total of 15.0.
                                it.attributes.price?.value ?: 0.0
                            },
                        )!!,
                    hasMultipleShopsCount =
                        items.any {
                            // True as soon as one item's price has the MINIMUM_VALUE value type.
                            it.attributes.price?.valueType == ValueFilterMode.MINIMUM_VALUE
                        },
                    campaign = boughtTogether.campaign,
                    addToCartParams = boughtTogether.addToCartParams,
                    transientCartParams = boughtTogether.addToCartParams,
                    type = if (items.size <= 2) BoughtTogetherSkuType.NON_SELECTABLE else BoughtTogetherSkuType.SELECTABLE,
                    expanded = false,
                ),
            )
        }
    }
}
