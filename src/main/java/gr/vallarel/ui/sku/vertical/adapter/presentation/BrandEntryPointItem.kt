/*
 * Parcelable SKU list item wrapping a ThemedCta; its equality and hash code depend only on that
 * CTA, as a data class's would.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.sku.ThemedCta

@Parcelize
class BrandEntryPointItem(val brandCta: ThemedCta) : SkuListItem() {

    override fun equals(other: Any?): Boolean =
        this === other || other is BrandEntryPointItem && brandCta == other.brandCta

    override fun hashCode(): Int = brandCta.hashCode()
}
