/*
 * Section update carrying a private Price; a parcelable data class compared by that price.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.section.Price

@Parcelize
data class EcommerceInfoSectionUpdatePrice(
    private val price: Price
) : EcommerceInfoSectionUpdate()
