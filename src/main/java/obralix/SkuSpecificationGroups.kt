/*
 * Pairs specification groups with a non-null extra holding guides and a full description.
 */
package obralix

import vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationGroup

data class SkuSpecificationGroups(
    val groups: List<SkuSpecificationGroup>,
    val extra: SkuSpecificationGroupsExtra
)
