/*
 * Converts a REST section into a nav box section and requires an id plus a non-null item list from
 * ContentItemsBuilder with toNavBoxItem. Three REST image fields feed three different outputs:
 * image becomes the background, icon becomes the trailing icon and imageUrl becomes the leading
 * icon. The background is resolved before the constructor, so it is computed even when a later
 * required field makes map return null.
 */
package app.section.mapper

import app.mapping.toNavBoxItem
import app.section.items.ContentItemsBuilder
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionNavBox
import vallarel.sdk.domain.entities.section.ContentSectionNavBoxBackground
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Background comes from color or background image; the icon fills the trailingIcon field
 * instead.
 */
internal object NavBoxSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val color = restModel.backgroundColor?.toThemedHexColor()
        val backgroundImage = restModel.image?.toThemedUrlImage()
        // A background is set only when exactly one of color or image is given
        val background = when {
            // When both are set, neither one wins; the nav box is built with no background at all
            // rather than preferring the color.
            color != null && backgroundImage != null -> null
            color != null -> ContentSectionNavBoxBackground.Color(color)
            backgroundImage != null -> ContentSectionNavBoxBackground.Image(backgroundImage)
            else -> null
        }

        // A blank imageUrl gives no leading icon rather than an image with an empty url; id and
        // items are checked in argument order, so a missing id returns null before any items are
        // built.
        return ContentSectionNavBox(
            id = restModel.id ?: return null,
            items = ContentItemsBuilder.build(restModel, RestContentSectionItem::toNavBoxItem) ?: return null,
            trailingIcon = restModel.icon?.toThemedUrlImage(),
            title = restModel.title?.toProgressiveText(),
            background = background,
            leadingIcon = restModel.imageUrl.takeIf { it.isNotBlank() }?.let(::UrlImage),
            action = restModel.action?.toAction(),
            campaignTracking = restModel.campaignTracking?.toCampaignTracking(),
            padding = restModel.padding?.toPaddingConfig(),
        )
    }
}
