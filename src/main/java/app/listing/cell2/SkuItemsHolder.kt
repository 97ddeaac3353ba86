/*
 * Keeps a replaceable list of SKU items and reports a discount when any item's price is a
 * PriceInfo. An empty list reports no discount.
 */
package app.listing.cell2

import app.listing.cell.DiscountChecker
import app.home.sections.PriceInfo
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

internal class SkuItemsHolder : DiscountChecker {
    var skuItems: List<ContentSectionItemSku> = emptyList()

    override fun hasDiscount(): Boolean = skuItems.any { sku -> sku.price is PriceInfo }
}
