/*
 * Wraps each of the SKU's preview variations in a list item and splits them by subtype into
 * dropdown buttons, gift cards and all the rest.
 */
package skulist

import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionVariationItem
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.variations.SkuVariation

internal class VariationItemsBuilder(private val sku: Sku) {

    fun buildVariationItems(): List<SectionVariationItem> {
        return sku.skuPreviewVariations.map { SectionVariationItem(it) }
    }

    fun dropdownVariations(): List<SectionVariationItem> {
        return buildVariationItems().filter { it.skuVariation is SkuVariation.DropdownButton }
    }

    fun giftCardVariations(): List<SectionVariationItem> {
        return buildVariationItems().filter { it.skuVariation is SkuVariation.GiftCard }
    }

    /**
     * Anything that is neither a dropdown button nor a gift card lands here; each call rebuilds
     * the wrapped items from the SKU.
     */
    fun otherVariations(): List<SectionVariationItem> {
        return buildVariationItems()
            .filter { it.skuVariation !is SkuVariation.DropdownButton }
            .filter { it.skuVariation !is SkuVariation.GiftCard }
    }
}
