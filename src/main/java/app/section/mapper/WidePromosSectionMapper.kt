/*
 * Builds a wide promos section from a REST section and requires only an id plus a non-null item
 * list from ContentItemsBuilder with toWidePromo. Layout and icon layout are read through helpers
 * on the REST model, and tracking data is converted only when present. The icon and image urls are
 * always handed to UrlImage.create, and the image url call also receives the ratio.
 */
package app.section.mapper

import app.domain.util.orNullIfBlank
import app.mapping.toWidePromo
import app.section.items.ContentItemsBuilder
import vallarel.sdk.data.rest.model.toInteractionTracking
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionWidePromos

internal object WidePromosSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        // routeTitle comes from the action's own title, not from the section title, and passes
        // through orNullIfBlank; imageRatio is wrapped in Ratio on every call, even when imageUrl
        // is empty or missing.
        return ContentSectionWidePromos(
            id = restModel.id ?: return null,
            items = ContentItemsBuilder.build(restModel, RestContentSectionItem::toWidePromo) ?: return null,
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
