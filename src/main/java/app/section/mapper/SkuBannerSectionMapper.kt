/*
 * Maps a REST section to a SKU banner section. It converts each item with SkuBannerMapper through
 * ListMapper.mapOrNull. A missing id, a missing item list or a null result from mapOrNull makes
 * the whole section null.
 */
package app.section.mapper

import mapping.ListMapper
import app.mapping.SkuBannerMapper
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionSkuBanner
import vallarel.sdk.domain.entities.sku.SkuBanner

object SkuBannerSectionMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null

        val items = restModel.items?.let { sectionItems ->
            ListMapper.mapOrNull(sectionItems) { item ->
                item.toSkuBanner()
            }
        } ?: return null

        return ContentSectionSkuBanner(
            id = id,
            items = items,
        )
    }

    /**
     * A null item returns null here without reaching SkuBannerMapper, so SkuBannerMapper only ever
     * receives a non-null item.
     */
    private fun RestContentSectionItem?.toSkuBanner(): SkuBanner? {
        val sectionItem = this ?: return null
        return SkuBannerMapper.toSkuBanner(sectionItem)
    }
}
