/*
 * Builds a SKU list section from a REST section. Items go through ContentItemsBuilder, and
 * toSkuItem converts each one using the section's content layout. A null from the builder or a
 * missing id rejects the section. The texts, tracking, images, styling and SKU card layout are
 * optional and mapped one by one.
 */
package app.section.mapper

import app.domain.util.orNullIfBlank
import app.mapping.toContentSectionItemSku
import app.section.items.ContentItemsBuilder
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.data.rest.model.toInteractionTracking
import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionSkus
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

object SkusSectionMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null
        val groupId = restModel.groupId
        // The lambda runs with the item as receiver and captures restModel, so every item is
        // converted against this same section.
        val items = ContentItemsBuilder.createContentSectionItems(restModel) {
            toSkuItem(restModel)
        } ?: return null
        val title = restModel.title?.toProgressiveText()
        val description = restModel.description?.toProgressiveText()
        val action = restModel.action?.toAction()
        // getIconLayoutType fills iconLayout, and getContentSectionLayout below fills the entity's
        // layout.
        val layout = restModel.getIconLayoutType()
        val campaignTracking = restModel.campaignTracking?.toCampaignTracking()
        val interactionTracking = restModel.interactionTracking?.toInteractionTracking()
        // Here the Ratio from imageRatio goes to imageUrl, while the section icon is created from
        // its URL alone.
        val filterImagePath = UrlImage.create(
            restModel.imageUrl,
            Ratio(restModel.imageRatio)
        )
        val sectionLayout = restModel.getContentSectionLayout()
        val sectionIcon = UrlImage.create(restModel.iconUrl)
        // routeTitle is the REST action's title through orNullIfBlank, kept apart from the mapped
        // action.
        val actionTitle = restModel.action?.title?.orNullIfBlank()
        val navigationInfo = restModel.navigationInfo?.toNavigationInfo()
        // skuCardLayout is not passed on itself. Only the output of buildComponents reaches the
        // entity, as skuCellComponents, and a null layout leaves that field null.
        val containerLayout = restModel.skuCardLayout
        val containerComponents = containerLayout?.buildComponents()
        val backgroundColor = restModel.backgroundColor?.toThemedHexColor()
        // The REST badge goes to the entity's advertisingBadge, and the background colour goes to
        // bgColor.
        val badge = restModel.badge?.toThemedBadge()
        val padding = restModel.padding?.toPaddingConfig()
        val container = restModel.container?.toThemedContainer()
        val cornerRadius = restModel.cornerRadius?.toCornerRadius()

        return ContentSectionSkus(
            id = id,
            items = items,
            groupId = groupId,
            layout = sectionLayout,
            action = action,
            title = title,
            description = description,
            campaignTracking = campaignTracking,
            interactionTracking = interactionTracking,
            imageUrl = filterImagePath,
            iconLayout = layout,
            iconUrl = sectionIcon,
            routeTitle = actionTitle,
            tabNavigation = navigationInfo,
            bgColor = backgroundColor,
            skuCellComponents = containerComponents,
            advertisingBadge = badge,
            padding = padding,
            container = container,
            cornerRadius = cornerRadius,
        )
    }

    /**
     * Converts one item with toContentSectionItemSku and gives it the content layout of the
     * enclosing section. That layout comes from the same getContentSectionLayout call that fills
     * the section's own layout field.
     */
    private fun RestContentSectionItem.toSkuItem(section: RestContentSection): ContentSectionItemSku? =
        this.toContentSectionItemSku(section.getContentSectionLayout())
}
