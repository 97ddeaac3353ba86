/*
 * Maps a REST content section to a recent deliveries section. It reuses the layout, icon, image
 * and tracking fields the same way LineSkusMapper does, but builds each item with
 * createRecentDelivery.
 */
package app.section.mapper

import itemmapper.createRecentDelivery
import app.section.items.createContentSectionItems
import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionRecentDeliveries
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.data.rest.model.toInteractionTracking

object RecentDeliveriesMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        // The id is required here, with no fallback value.
        val id = restModel.id ?: return null
        // The function reference hands every raw item to createRecentDelivery through
        // createContentSectionItems. A null result from that helper drops the section before any
        // other field is converted.
        val items = createContentSectionItems(restModel, RestContentSectionItem::createRecentDelivery) ?: return null
        // A blank action title becomes null. The image is built from the url and the image ratio,
        // as in LineSkusMapper.
        return ContentSectionRecentDeliveries(
            id = id,
            items = items,
            layout = restModel.getContentSectionLayout(),
            action = restModel.action?.toAction(),
            title = restModel.title?.toProgressiveText(),
            description = restModel.description?.toProgressiveText(),
            campaignTracking = restModel.campaignTracking?.toCampaignTracking(),
            interactionTracking = restModel.interactionTracking?.toInteractionTracking(),
            iconUrl = UrlImage.create(restModel.iconUrl),
            iconLayout = restModel.getIconLayoutType(),
            imageUrl = UrlImage.create(restModel.imageUrl, Ratio(restModel.imageRatio)),
            routeTitle = restModel.action?.title?.orNullIfBlank(),
        )
    }
}
