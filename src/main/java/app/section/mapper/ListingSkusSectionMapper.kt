/*
 * Builds a ContentSectionListingSkus from a REST section, requiring an id, at least one SKU and a
 * card layout; the group id is copied as given.
 */
package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.toListingSku
import vallarel.sdk.domain.entities.section.ContentSectionListingSkus

object ListingSkusSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSectionListingSkus? {
        val id = restModel.id ?: return null
        val groupId = restModel.groupId
        // Only the sku nested in each item's attributes is used; items lacking it, or whose sku
        // does not convert, are skipped.
        val listingSkuItems = restModel.items
            ?.mapNotNull { section ->
                section?.attributes?.sku
                    ?.toListingSku()
            }
            ?.takeIf { it.isNotEmpty() }
            ?: return null

        // The built layout components become cellComponents; without a layout, or if building
        // yields null, no section is produced.
        val skuCardLayout = restModel.skuCardLayout?.buildComponents() ?: return null

        return ContentSectionListingSkus(
            id = id,
            items = listingSkuItems,
            groupId = groupId,
            cellComponents = skuCardLayout
        )
    }
}
