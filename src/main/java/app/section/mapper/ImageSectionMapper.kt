/*
 * Maps a REST content section to an image section. The section requires an id and
 * iconWithDimensions, while every styling field stays optional.
 */
package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionImage

object ImageSectionMapper : ContentSectionMapper {
    override fun map(restModel: RestContentSection): ContentSection? {
        // parseAlignment never returns null, so a missing or unknown alignment becomes CENTER
        // rather than failing the section.
        val alignment = parseAlignment(restModel.horizontalAlignment)
        // The alignment is parsed before the id check, but parseAlignment is a plain lookup, so an
        // early null return loses nothing.
        return ContentSectionImage(
            id = restModel.id ?: return null,
            backgroundColor = restModel.backgroundColor?.toThemedHexColor(),
            iconWithDimensions = restModel.iconWithDimensions?.toIconWithDimensions() ?: return null,
            action = restModel.action?.toAction(),
            horizontalAlignment = alignment,
            padding = restModel.padding?.toPaddingConfig(),
            border = restModel.border?.toThemedBorder(),
            cornerRadius = restModel.cornerRadius?.toCornerRadius(),
            container = restModel.container?.toThemedContainer(),
        )
    }
}
