package gr.vallarel.ui.sku.vertical.adapter.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecification

/**
 * a data class for the recyclerview representation of the
 * [vallarel.sdk.domain.entities.sku.specifications.SkuSpecification] entity.
 */
@Parcelize
data class SpecificationItem(val specification: SkuSpecification) : SkuListItem()
