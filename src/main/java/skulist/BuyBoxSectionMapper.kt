/*
 * Wraps the SKU's buy box in a buy-box section item, or returns null when the SKU has none.
 */
package skulist

import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionBuyBoxItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.domain.entities.sku.Sku

class BuyBoxSectionMapper(private val sku: Sku) {

    fun toListItem(): SkuListItem? {
        return sku.buyBox?.let {
            SectionBuyBoxItem(it)
        }
    }
}
