/*
 * Converts a REST content section into a block section with items, returning null when the id is
 * missing or no items can be built. Items are built through ContentItemsBuilder, with
 * createBlockWithItems applied in the lambda. Every other field is optional and mapped field by
 * field.
 */
package app.section.mapper

import app.domain.util.orNullIfBlank
import app.mapping.createBlockWithItems
import app.section.items.ContentItemsBuilder
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.data.rest.model.toInteractionTracking
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionBlockWithItems

internal object ContentSectionBlockMapper: ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val id: String = restModel.id ?: return null
        // When buildItems returns null, map returns null, so the whole section is dropped rather
        // than shown without items.
        val items = ContentItemsBuilder.buildItems(restModel) { it.createBlockWithItems() } ?: return null
        // routeTitle is taken from the action's own title, and orNullIfBlank turns a blank title
        // into null. imageUrl and iconUrl are passed to UrlImage.create with no null check here.
        return ContentSectionBlockWithItems(
            id = id,
            items = items,
            layout = restModel.getContentSectionLayout(),
            action =  restModel.action?.toAction(),
            title = restModel.title?.toProgressiveText(),
            description = restModel.description?.toProgressiveText(),
            campaignTracking = restModel.campaignTracking?.toCampaignTracking(),
            interactionTracking = restModel.interactionTracking?.toInteractionTracking(),
            imageUrl = UrlImage.create(restModel.imageUrl),
            iconLayout = restModel.getIconLayoutType(),
            iconUrl = UrlImage.create(restModel.iconUrl),
            routeTitle = restModel.action?.title?.orNullIfBlank())
    }

}
