/*
 * Carries product guides and the full SKU description; neither may be null.
 */
package obralix

import vallarel.sdk.domain.entities.sku.specifications.SkuProductGuide

data class SkuSpecificationGroupsExtra(
    val productGuides: List<SkuProductGuide>,
    val skuFullDescription: String
)
