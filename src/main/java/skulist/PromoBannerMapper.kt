/*
 * Wraps the optional promo banner as a SectionPromoBanner, or returns null when no banner is
 * given.
 */
package skulist

import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionPromoBanner
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.domain.entities.common.PromoBanner

class PromoBannerMapper(private val promoBanner: PromoBanner?) {

    fun toListItem(): SkuListItem? {
        return promoBanner?.let {
            SectionPromoBanner(it)
        }
    }
}
