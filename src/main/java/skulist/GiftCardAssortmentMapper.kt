/*
 * Builds the gift card assortment item only for a rated SKU, keeping just input and free-text
 * assortments. Unrated SKUs get no item at all.
 */
package skulist

import gr.vallarel.ui.sku.vertical.adapter.presentation.GiftCardAssortmentItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.domain.entities.assortment.FreeTextAssortment
import vallarel.sdk.domain.entities.assortment.InputAssortment
import vallarel.sdk.domain.entities.sku.Sku

class GiftCardAssortmentMapper(private val sku: Sku) {

    fun toListItem(): SkuListItem? {
        return if (sku.isRated) {
            val analystAssortments = sku.assortmentsGroup?.assortments
            // A missing assortments group still yields an item, just with an empty list.
            val assortments =
                analystAssortments
                    ?.filter { it is InputAssortment || it is FreeTextAssortment }
                    ?: emptyList()

            GiftCardAssortmentItem(assortments)
        } else {
            null
        }
    }
}
