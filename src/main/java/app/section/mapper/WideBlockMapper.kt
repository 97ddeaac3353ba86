/*
 * Converts a REST content section into a wide block section. Item building is delegated to
 * ContentItemsBuilder, which applies the wide block item converter. The id and a non-null item
 * result are required. Every other field is optional and converted directly from the section.
 */
package app.section.mapper

import app.domain.util.orNullIfBlank
import app.mapping.toWideBlock
import app.section.items.ContentItemsBuilder
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.data.rest.model.toInteractionTracking
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionWideBlock

@Suppress("CyclomaticComplexMethod")
internal object WideBlockMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSection? {
        // A missing id rejects the section before any items are built.
        val id = restModel.id ?: return null

        // The whole section goes to the builder, not just its item list, and a null result from
        // the builder discards the section.
        val items = ContentItemsBuilder.buildItems(restModel, RestContentSectionItem::toWideBlock)
            ?: return null

        // The route title comes from the action's title, and a blank title becomes null. The main
        // image carries the section's image ratio, while the icon is created without one.
        return ContentSectionWideBlock(
            id = id,
            items = items,
            layout = restModel.getContentSectionLayout(),
            action = restModel.action?.toAction(),
            title = restModel.title?.toProgressiveText(),
            description = restModel.description?.toProgressiveText(),
            campaignTracking = restModel.campaignTracking?.toCampaignTracking(),
            interactionTracking = restModel.interactionTracking?.toInteractionTracking(),
            imageUrl = UrlImage.create(restModel.imageUrl, Ratio(restModel.imageRatio)),
            iconLayout = restModel.getIconLayoutType(),
            iconUrl = UrlImage.create(restModel.iconUrl),
            routeTitle = restModel.action?.title.orNullIfBlank(),
        )
    }
}
