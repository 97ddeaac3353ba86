/*
 * Maps a REST content section to a title with start and end icons, taken from the primary and
 * secondary icon fields. It returns null when both icons, the id or the title are missing.
 */
package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionTitleWithIcons

object TitleWithIconsMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {

        // Requires at least one of the two icons
        if (restModel.iconWithDimensions == null && restModel.secondaryIconWithDimensions == null) return null

        // This line is reached only when at least one icon is present. One of the two icons may
        // still be null and is passed through as null. A section with an id but no icons has
        // already been dropped.
        val id = restModel.id ?: return null

        // groupId is copied as it is, while navigation info is mapped only when present.
        return ContentSectionTitleWithIcons(
            id = id,
            groupId = restModel.groupId,
            tabNavigation = restModel.navigationInfo?.toNavigationInfo(),
            title = restModel.title?.toProgressiveText() ?: return null,
            action = restModel.action?.toAction(),
            startIconWithDimensions = restModel.iconWithDimensions?.toIconWithDimensions(),
            endIconWithDimensions = restModel.secondaryIconWithDimensions?.toIconWithDimensions(),

            description = restModel.description?.toProgressiveText(),
            layout = restModel.getContentSectionLayout(),

            backgroundColor = restModel.backgroundColor?.toThemedHexColor(),
            cornerRadius = restModel.cornerRadius?.toCornerRadius(),
            padding = restModel.padding?.toPaddingConfig(),
            border = restModel.border?.toThemedBorder(),
            container = restModel.container?.toThemedContainer()
        )
    }
}
