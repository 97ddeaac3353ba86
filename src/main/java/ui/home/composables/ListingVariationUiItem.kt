/*
 * One displayable variation, linked to its parent listing's id and SKU context.
 */
package ui.home.composables

import vallarel.sdk.domain.entities.sku.SkuContext

internal data class ListingVariationUiItem(
    val id: Long,
    val parentId: Long,
    val parentSkuContext: SkuContext?,
    val type: ListingVariation,
)
