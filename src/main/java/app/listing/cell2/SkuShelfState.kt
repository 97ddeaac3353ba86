package app.listing.cell2

import app.home.sections.PriceInfo
import app.listing.cell.DiscountChecker
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

/**
 * Simple class that checks whether any of the set SKUs has a [PriceInfo] price
 */
internal class SkuShelfState : DiscountChecker {

    private var skus: List<ContentSectionItemSku> = emptyList()

    fun setSkus(skus: List<ContentSectionItemSku>) {
        this.skus = skus
    }

    /**
     * True when at least one SKU has a PriceInfo price; false for an empty list.
     */
    override fun hasDiscount(): Boolean {
        return skus.any { it.price is PriceInfo }
    }
}
