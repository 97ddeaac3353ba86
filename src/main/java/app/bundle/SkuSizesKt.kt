/*
 * Returns the value strings of the selected sizes that the SKU's size chart matches. The result is
 * an empty list when the SKU or its chart is null, and null when selectedSizes is null.
 */
package app.bundle

import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.Sku

fun Sku?.selectedSizeNames(selectedSizes: List<Size>?): List<String>? {
    val sizesChart = this?.sizeChart ?: return mutableListOf()

    val listOfIncludedSizes = selectedSizes?.filter { size ->
        sizesChart.matches(size)
    }

    return listOfIncludedSizes?.map { it.value }
}
