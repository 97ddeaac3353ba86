/*
 * Inputs to the SKU variation modal: a request to fetch one SKU's variations with its context and
 * sizes, or a chosen variant.
 */
package app.settings

import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.SkuContext

sealed interface SkuVariationModalAction {

    data class LoadSkuVariationsRequested(
        val skuVariationIdToShow: Long,
        val skuId: Long,
        val skuContext: SkuContext?,
        val sizes: List<Size>
    ) : SkuVariationModalAction

    data class SkuVariantSelected(val variantId: Long) : SkuVariationModalAction
}
