/*
 * Shows a brand entry point row built from the SKU's titleCta, or returns null when titleCta is
 * absent.
 */
package skulist

import gr.vallarel.ui.sku.vertical.adapter.presentation.BrandEntryPointItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.domain.entities.sku.Sku

class BrandEntryPointMapper(private val sku: Sku) {

    fun toListItem(): SkuListItem? {
        return sku.titleCta?.let {
            BrandEntryPointItem(it)
        }
    }
}
