package app.section.mapper

import app.domain.util.orNullIfBlank
import app.mapping.createWideBlock
import app.section.items.ContentItemsBuilder
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.data.rest.model.toInteractionTracking
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionWideBlock

/**
 * Needs an id and items from ContentItemsBuilder; everything else is optional.
 */
@Suppress("CyclomaticComplexMethod")
internal object WideBlockMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSection? {
        val id = restModel.id ?: return null

        // A null result from the builder drops the whole section.
        val items = ContentItemsBuilder.buildItems(restModel, ::createWideBlock)
            ?: return null

        return ContentSectionWideBlock(
            id = id,
            items = items,
            layout = restModel.layout,
            action = restModel.action?.toAction(),
            titleText = restModel.titleText?.toProgressiveText(),
            subtitleText = restModel.subtitleText?.toProgressiveText(),
            campaignTracking = restModel.campaignTracking?.toCampaignTracking(),
            interactionTracking = restModel.interactionTracking?.toInteractionTracking(),
            backgroundImageUrl = UrlImage.create(restModel.backgroundImageUrl, Ratio(restModel.ratio)),
            iconLayout = restModel.iconLayout,
            imageUrl = UrlImage.create(restModel.imageUrl),
            shareUrl = restModel.action?.title?.let { orNullIfBlank(it) },
        )
    }
}
