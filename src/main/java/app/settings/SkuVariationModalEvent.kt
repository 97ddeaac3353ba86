/*
 * One-shot effects from the handler: open a chosen variant with its variation title, or show an
 * error.
 */
package app.settings

import vallarel.sdk.domain.entities.sku.variations.SkuVariant

sealed interface SkuVariationModalEvent {
    data class NavigateToSkuDetails(val skuVariant: SkuVariant, val skuVariationTitle: String?) : SkuVariationModalEvent
    data class ShowError(val message: String) : SkuVariationModalEvent
}
