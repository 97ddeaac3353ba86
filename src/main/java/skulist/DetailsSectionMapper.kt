/*
 * Builds a details section item from the preview's details subtitle, and returns null if either
 * details or its subtitle is missing.
 */
package skulist

import gr.vallarel.ui.sku.vertical.adapter.presentation.DetailsSectionItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.domain.entities.sku.SkuPreviews

class DetailsSectionMapper(private val skuPreviews: SkuPreviews) {

    fun toListItem(): SkuListItem? {
        return skuPreviews.details?.subtitle?.let { subtitle ->
            DetailsSectionItem(subtitle)
        }
    }
}
