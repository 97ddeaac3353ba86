/*
 * Builds the sizes section from the SKU's size chart, and returns null when there is no chart.
 */
package skulist

import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionSizesItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.Sku

class SizesSectionMapper(
    private val sku: Sku,
    private val selectedSize: Size?,
) {
    fun toListItem(): SkuListItem? {
        return sku.sizeChart?.let {
            // The initial sizes list holds the selected size when one is given; otherwise it is
            // empty.
            val initialSizes = buildList { selectedSize?.let { size -> add(size) } }
            SectionSizesItem(it, initialSizes)
        }
    }
}
