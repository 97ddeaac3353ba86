/*
 * Wraps the optional Plus promo banner in a section item, and yields no item when the banner is
 * null.
 */
package skulist

import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionPlusPromoItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.domain.entities.sku.shippinginfo.PlusPromoBanner

class PlusPromoMapper(private val plusPromoBanner: PlusPromoBanner?) {

    fun toListItem(): SkuListItem? {
        return plusPromoBanner?.let {
            SectionPlusPromoItem(it)
        }
    }
}
