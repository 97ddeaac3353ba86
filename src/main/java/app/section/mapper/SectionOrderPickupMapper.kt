/*
 * Converts a REST section into an order-pickup section, with ContentItemsBuilder building each
 * item through toPickupOrder. A missing id or a null item result from the builder returns null.
 * The other fields are optional and mapped on their own, so none of them can reject the section.
 */
package app.section.mapper

import app.domain.util.orNullIfBlank
import app.mapping.toPickupOrder
import app.section.items.ContentItemsBuilder
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.data.rest.model.toInteractionTracking
import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionOrderPickup

internal object SectionOrderPickupMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null

        val items = ContentItemsBuilder.createContentSectionItems(
            restModel,
            RestContentSectionItem::toPickupOrder,
        ) ?: return null

        val action = restModel.action?.toAction()
        val title = restModel.title?.toProgressiveText()
        val description = restModel.description?.toProgressiveText()
        // getIconLayoutType fills iconLayout, and getContentSectionLayout below fills the entity's
        // layout.
        val layout = restModel.getIconLayoutType()
        val campaignTracking = restModel.campaignTracking?.toCampaignTracking()
        val interactionTracking = restModel.interactionTracking?.toInteractionTracking()
        // imageUrl is created without a ratio, while the section icon below gets a Ratio.
        val filterImagePath = UrlImage.create(restModel.imageUrl)

        val sectionLayout = restModel.getContentSectionLayout()

        // The Ratio is built from imageRatio but is applied to iconUrl, the section icon, not to
        // imageUrl.
        val sectionIcon = UrlImage.create(
            restModel.iconUrl,
            Ratio(restModel.imageRatio),
        )

        // routeTitle is read from the REST action's title through orNullIfBlank, separately from
        // the action mapped above.
        val actionTitle = restModel.action?.title?.orNullIfBlank()

        return ContentSectionOrderPickup(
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
            routeTitle = actionTitle,
        )
    }
}
