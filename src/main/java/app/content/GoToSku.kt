/*
 * Immutable SectionsEffect that bundles a sku id with its Action, non-blank name, optional filters
 * snapshot and sku context, preselected sizes, and two flags.
 */
package app.content

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.SkuContext

/**
 * appliedFilters, skuContext and firstProductId may be null, and preselectedSizes has no default
 * value.
 */
data class GoToSku(
    val skuId: Long,
    val action: Action,
    val name: NonBlankString,
    val appliedFilters: FiltersSnapshot?,
    val skuContext: SkuContext?,
    val isMarkerPlaceProduct: Boolean,
    val preselectedSizes: List<Size>,
    val firstProductId: Long?,
    val useProductForEcommerceActions: Boolean,
) : SectionsEffect
