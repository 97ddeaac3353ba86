/*
 * Maps a REST content section to a line of SKU items. It requires an id and a non-null result from
 * createContentSectionItems, maps each item with the line layout, and copies the remaining section
 * fields as optional values.
 */
package app.section.mapper

import app.mapping.ContentSectionItemSkuMapper
import app.section.items.createContentSectionItems
import app.ui.style.ContentSectionLayout
import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionLineSkus
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.data.rest.model.toInteractionTracking
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

object LineSkusMapper : ContentSectionMapper {

    /**
     * Every item is built through the shared SKU item mapper with the LINE layout, whatever
     * section-level layout map reads. The mapper may return null for an item.
     */
    private fun RestContentSectionItem.toLineItem(): ContentSectionItemSku? {
        return ContentSectionItemSkuMapper.toContentSectionItemSku(
            sectionItem = this,
            layout = ContentSectionLayout.LINE,
        )
    }

    override fun map(restModel: RestContentSection): ContentSection? {
        // Without an id the section is dropped rather than given a fallback, unlike
        // BrandedSkusMapper.
        val id = restModel.id ?: return null
        // createContentSectionItems receives the whole section and the per-item lambda. If it
        // returns null, so does map, and no section is emitted.
        val items = createContentSectionItems(restModel) { toLineItem() } ?: return null
        // A blank action title turns into null, so no empty label is shown. The image pairs the
        // image url with a Ratio built from the section's image ratio.
        return ContentSectionLineSkus(
            id = id,
            items = items,
            layout = restModel.getContentSectionLayout(),
            description = restModel.description?.toProgressiveText(),
            campaignTracking = restModel.campaignTracking?.toCampaignTracking(),
            interactionTracking = restModel.interactionTracking?.toInteractionTracking(),
            iconUrl = UrlImage.create(restModel.iconUrl),
            iconLayout = restModel.getIconLayoutType(),
            action = restModel.action?.toAction(),
            title = restModel.title?.toProgressiveText(),
            imageUrl = UrlImage.create(restModel.imageUrl, Ratio(restModel.imageRatio)),
            routeTitle = restModel.action?.title?.orNullIfBlank(),
        )
    }
}
