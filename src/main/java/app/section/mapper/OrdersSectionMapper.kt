package app.section.mapper

import app.domain.util.orNullIfBlank
import app.mapping.createRecentOrder
import app.section.items.ContentItemsBuilder
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.data.rest.model.toInteractionTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionOrders

internal object OrdersSectionMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSection? {
        // A section with no id is dropped.
        val id = restModel.id ?: return null

        // Same flow as the order-pickup section, but each item is built with createRecentOrder.
        val items = ContentItemsBuilder.createContentSectionItems(
            restModel,
            ::createRecentOrder,
        ) ?: return null

        val action = restModel.action?.toAction()
        val title = restModel.title?.toProgressiveText()
        val description = restModel.subtitle?.toProgressiveText()
        val layout = restModel.layout
        val campaignTracking = restModel.campaignTracking?.toCampaignTracking()
        val interactionTracking = restModel.interactionTracking?.toInteractionTracking()
        // Both images are built without a ratio here, while the pickup section gives its icon the
        // imageRatio.
        val filterImagePath = UrlImage.create(restModel.imageUrl)
        val sectionLayout = restModel.sectionLayout
        val sectionIcon = UrlImage.create(restModel.iconUrl)
        // A blank action title becomes null.
        val actionTitle = restModel.action?.title?.orNullIfBlank()

        return ContentSectionOrders(
            id = id,
            items = items,
            sectionLayout = sectionLayout,
            action = action,
            title = title,
            description = description,
            campaignTracking = campaignTracking,
            interactionTracking = interactionTracking,
            filterImagePath = filterImagePath,
            layout = layout,
            sectionIcon = sectionIcon,
            actionTitle = actionTitle
        )
    }
}
