/*
 * Section update carrying private text; a parcelable data class compared by that text.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import kotlinx.parcelize.Parcelize

@Parcelize
data class EcommerceInfoSectionUpdateDisabledText(
    private val text: String
) : EcommerceInfoSectionUpdate()
