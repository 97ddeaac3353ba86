package app.section.mapper

import app.mapping.createNavBoxItem
import app.section.items.ContentItemsBuilder
import app.domain.util.isNonBlank as isNotNullOrBlank
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionNavBox
import vallarel.sdk.domain.entities.section.ContentSectionNavBoxBackground
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Background comes from color or background icon; the leading icon fills the backgroundIcon field
 * instead.
 */
internal object NavBoxSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val color = restModel.color?.toThemedHexColor()
        val backgroundImage = restModel.backgroundIcon?.toThemedUrlImage()
        // A background is set only when exactly one of color or image is given
        val background = when {
            // Example: color and backgroundIcon both set gives null, not Color.
            color != null && backgroundImage != null -> null
            color != null -> ContentSectionNavBoxBackground.Color(color)
            backgroundImage != null -> ContentSectionNavBoxBackground.Image(backgroundImage)
            else -> null
        }

        // Only id and the built items are required; the background is computed first but any
        // missing required field still returns null.
        return ContentSectionNavBox(
            id = restModel.id ?: return null,
            items = ContentItemsBuilder.build(restModel, ::createNavBoxItem) ?: return null,
            backgroundIcon = restModel.leadingIcon?.toThemedUrlImage(),
            description = restModel.text?.toProgressiveText(),
            background = background,
            mobileImage = restModel.imageUrl.takeIf { it.isNotNullOrBlank() }?.let(::UrlImage),
            action = restModel.action?.toAction(),
            campaignTracking = restModel.campaignTracking?.toCampaignTracking(),
            padding = restModel.padding?.toPaddingConfig(),
        )
    }
}
