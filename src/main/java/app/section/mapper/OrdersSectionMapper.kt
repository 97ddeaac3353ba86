/*
 * Converts a REST section into a recent-orders section. ContentItemsBuilder builds the items, with
 * toRecentOrder as the converter for each item. A null result from the builder rejects the
 * section, just as a missing id does. The texts, action, tracking, images and layouts are optional
 * and copied across one by one, so none of them can reject the section.
 */
package app.section.mapper

import app.domain.util.orNullIfBlank
import app.mapping.toRecentOrder
import app.section.items.ContentItemsBuilder
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.data.rest.model.toInteractionTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionOrders

internal object OrdersSectionMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null

        // Same flow as the order-pickup section, but each item is built with toRecentOrder.
        val items = ContentItemsBuilder.createContentSectionItems(
            restModel,
            RestContentSectionItem::toRecentOrder,
        ) ?: return null

        val action = restModel.action?.toAction()
        val title = restModel.title?.toProgressiveText()
        val description = restModel.description?.toProgressiveText()
        // getIconLayoutType fills the entity's iconLayout, and getContentSectionLayout below fills
        // layout. The two are easy to swap by mistake.
        val layout = restModel.getIconLayoutType()
        val campaignTracking = restModel.campaignTracking?.toCampaignTracking()
        val interactionTracking = restModel.interactionTracking?.toInteractionTracking()
        // Both images are created from their URLs alone, with no Ratio passed.
        val filterImagePath = UrlImage.create(restModel.imageUrl)
        val sectionLayout = restModel.getContentSectionLayout()
        val sectionIcon = UrlImage.create(restModel.iconUrl)
        // routeTitle is the REST action's own title, filtered through orNullIfBlank. It is kept
        // apart from the mapped action above.
        val actionTitle = restModel.action?.title?.orNullIfBlank()

        return ContentSectionOrders(
            id = id,
            items = items,
            layout = sectionLayout,
            action = action,
            title = title,
            description = description,
            campaignTracking = campaignTracking,
            interactionTracking = interactionTracking,
            imageUrl = filterImagePath,
            iconLayout = layout,
            iconUrl = sectionIcon,
            routeTitle = actionTitle
        )
    }
}
