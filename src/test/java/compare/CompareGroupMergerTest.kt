package compare

import org.junit.Assert.assertEquals
import org.junit.Test
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationGroup

class CompareGroupMergerTest {

    /** The category's groups that the SKU lacks join its groups, in the groups' order. */
    @Test
    fun theCategorysMissingGroupsAreMergedIn() {
        val sku = listOf(SkuSpecificationGroup(2, "Display", 2))
        val category = listOf(SkuSpecificationGroup(1, "General", 1), SkuSpecificationGroup(2, "Display", 2))

        val merged = CompareGroupMerger().mergeSpecificationGroups(sku, category)

        assertEquals(listOf("General", "Display"), merged.map { it.name })
    }
}
