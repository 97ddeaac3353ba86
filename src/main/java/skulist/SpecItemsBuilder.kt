/*
 * Turns the SKU's spec list into one SpecsListItem, appending a colon to each name; an empty spec
 * list yields null, so SkuListBuilder skips the section.
 */
package skulist

import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SpecsListItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.SpecItem

internal class SpecItemsBuilder(private val sku: Sku) {
    fun buildSpecsItem(): SkuListItem? {
        return if (sku.specsList.isEmpty()) {
            null
        } else {
            val specItems = sku.specsList.map {
                // Example: the name "Weight" becomes "Weight:", while the value passes through
                // unchanged.
                SpecItem(
                    name = it.name + ":",
                    value = it.value
                )
            }
            SpecsListItem(specItems)
        }
    }
}
