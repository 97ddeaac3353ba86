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

/**
 * Maps a section of skus shown as line items, or yields null.
 */
object LineSkusMapper : ContentSectionMapper {

    /**
     * Every item is mapped with the line layout, whatever layout the section declares.
     */
    private fun RestContentSectionItem.toLineItem(): ContentSectionItemSku? {
        return ContentSectionItemSkuMapper.toContentSectionItemSku(
            sectionItem = this,
            layout = ContentSectionLayout.LINE,
        )
    }

    /**
     * Requires an id and a non-null item result from createContentSectionItems; everything else is
     * optional.
     */
    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null
        // Elvis here returns null from map when the helper gives null.
        val items = createContentSectionItems(restModel) { toLineItem() } ?: return null
        // A blank action title turns into null, so no empty label is shown. The ratio image pairs
        // the ratio image url with a Ratio built from the section's ratio value.
        return ContentSectionLineSkus(
            id = id,
            items = items,
            layout = restModel.layout,
            subtitleText = restModel.subtitleText?.toProgressiveText(),
            campaignTracking = restModel.campaignTracking?.toCampaignTracking(),
            interactionTracking = restModel.interactionTracking?.toInteractionTracking(),
            imageUrl = UrlImage.fromUrl(restModel.imageUrl),
            iconLayout = restModel.iconLayout,
            action = restModel.action?.toAction(),
            titleText = restModel.titleText?.toProgressiveText(),
            ratioImage = UrlImage.fromUrlWithRatio(restModel.ratioImageUrl, Ratio(restModel.ratioValue)),
            actionLabel = restModel.action?.title?.orNullIfBlank(),
        )
    }
}
