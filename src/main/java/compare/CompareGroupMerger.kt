/*
 * Combines specification groups from several compared items. buildColumns flattens every input's
 * groups, buckets them by group id, and keeps at most one group per column for each id.
 * mergeSpecificationGroups folds category groups into an item's groups and then sorts the groups
 * and each group's specifications.
 */
package compare

import vallarel.sdk.data.rest.model.CompareGroupSpec
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecification
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationGroup

class CompareGroupMerger {
    fun buildColumns(
        compareSpecificationGroupList: List<CompareGroupSpec>,
        columnsCount: Int
    ): List<CompareGroupSpec> {
        if (compareSpecificationGroupList.isEmpty()) {
            return compareSpecificationGroupList
        }

        // The column count is the smaller of the input size and columnsCount; with 3 inputs and
        // columnsCount 2, each id keeps only its first 2 groups.
        val columns = if (compareSpecificationGroupList.size > columnsCount) {
            columnsCount
        } else {
            compareSpecificationGroupList.size
        }

        val specifications: MutableList<SkuSpecificationGroup> = mutableListOf()

        compareSpecificationGroupList.forEach { specs ->
            specifications.addAll(specs.specificationGroups)
        }

        // groupBy keeps ids in the order first met, so rows follow the first input's group order,
        // followed by ids that appear only in later inputs.
        return specifications
            .groupBy { it.id }
            .values
            .map { CompareGroupSpec(it.take(columns)) }
    }

    /**
     * Groups already in skuSpecificationGroups are the caller's objects and are changed in place
     * when specifications are added or sorted; only new category groups and new specifications are
     * copied.
     */
    fun mergeSpecificationGroups(skuSpecificationGroups: List<SkuSpecificationGroup>, categorySpecificationGroups: List<SkuSpecificationGroup>): List<SkuSpecificationGroup> {
        val skuSpecificationGroupsList = skuSpecificationGroups.toMutableList()
        for (specificationGroup in categorySpecificationGroups) {
            // Presence is tested with equals, but the merge target is found by id; added
            // groups are copies.
            if (!skuSpecificationGroupsList.contains(specificationGroup)) skuSpecificationGroupsList.add(SkuSpecificationGroup(specificationGroup))
            else {
                val existingSpecificationGroup = skuSpecificationGroupsList.firstOrNull { it.id == specificationGroup.id }
                existingSpecificationGroup?.let {
                    for (specification in specificationGroup.specifications) {
                        if (!it.specifications.contains(specification)) it.specifications.add(SkuSpecification(specification))
                    }
                }
            }
        }
        // Both sorts use the natural ordering of groups and specifications, so those types must be
        // comparable.
        skuSpecificationGroupsList.sort()
        for (specificationGroup in skuSpecificationGroupsList) specificationGroup.specifications.sort()
        return skuSpecificationGroupsList
    }
}
