/*
 * Converts a REST content section into a brand shelf section laid out as a list, or returns null
 * when brand info, title or id is missing. Items go through createContentSectionItems with
 * createItem, which hands each REST item and the fixed layout to ContentSectionItemSkuMapper. The
 * section-level CTA comes from SectionCtaMapper.
 */
package app.section.mapper

import app.mapping.ContentSectionItemSkuMapper
import app.section.items.createContentSectionItems
import app.ui.style.ContentSectionLayout
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionPolymorphicBrandShelf
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

/**
 * Maps brand shelf sections.
 *
 * Note: item mapping is delegated to [ContentSectionItemSkuMapper].
 */
object BrandShelfSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        // Brand info and title are checked before the id, so a section lacking them is rejected
        // before any other field is converted.
        val brandInfo = restModel.brandInfo?.toBrandInfo() ?: return null

        val title = restModel.title?.toProgressiveText() ?: return null
        // The layout is fixed to LIST, not read from the REST model, and the same value goes to
        // every item and to the section so they agree.
        val layout = ContentSectionLayout.LIST
        // Null when the action is missing or its title is blank; the shelf is still built, just
        // without a CTA.
        val cta = SectionCtaMapper.createCta(restModel)
        val tracking = restModel.campaignTracking?.toCampaignTracking()

        // Named arguments are evaluated in the order written, so a missing id returns null before
        // any items are mapped.
        return ContentSectionPolymorphicBrandShelf(
            id = restModel.id ?: return null,
            groupId = restModel.groupId,
            items = createContentSectionItems(restModel = restModel) {
                // The lambda receives each REST item as this and forwards it with the shared
                // layout.
                createItem(layout, this)
            },
            title = title,
            description = restModel.description?.toProgressiveText(),
            layout = layout,
            campaignTracking = tracking,
            cellComponents = restModel.skuCardLayout?.buildComponents(),
            advertisingBadge = restModel.advertisingBadge?.toThemedBadge(),
            brandInfo = brandInfo,
            themedCta = cta,
            media = restModel.mediaItem?.toMedia(Ratio(restModel.imageRatio)),
        )
    }

    private fun createItem(
        layout: ContentSectionLayout,
        item: RestContentSectionItem,
    ): ContentSectionItemSku? {
        return ContentSectionItemSkuMapper.toContentSectionItemSku(item, layout)
    }
}
