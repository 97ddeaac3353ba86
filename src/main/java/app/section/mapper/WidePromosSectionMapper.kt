package app.section.mapper

import app.domain.util.orNullIfBlank
import app.mapping.createWidePromo
import app.section.items.ContentItemsBuilder
import vallarel.sdk.data.rest.model.InteractionTrackingMapper
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionWidePromos

internal object WidePromosSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        // Only id and items are required; every other field may be null and the section still
        // maps.
        return ContentSectionWidePromos(
            id = restModel.id ?: return null,
            items = ContentItemsBuilder.build(restModel, ::createWidePromo) ?: return null,
            layout = restModel.layout,
            action = restModel.action?.toAction(),
            text = restModel.text?.toProgressiveText(),
            description = restModel.description?.toProgressiveText(),
            campaignTracking = restModel.campaignTracking?.toCampaignTracking(),
            interactionTracking = restModel.interactionTracking?.let(InteractionTrackingMapper::toInteractionTracking),
            image = UrlImage(restModel.imageUrl),
            iconLayout = restModel.iconLayout,
            mobileImage = UrlImage(restModel.mobileImageUrl, Ratio(restModel.mobileRatio)),
            actionTitle = restModel.action?.title?.orNullIfBlank(),
        )
    }
}
