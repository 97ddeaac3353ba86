/*
 * Maps a REST section to a category video section, or to null when any of id, title, action or
 * image is missing or converts to null.
 */
package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionCategoryVideo

internal object CategoryVideoSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        // Each ?: return null inside the argument list leaves map before the constructor runs, so
        // any missing required field yields null; description, icon, border, container and corner
        // radius are optional.
        return ContentSectionCategoryVideo(
            id = restModel.id ?: return null,
            title = restModel.title?.toProgressiveText() ?: return null,
            description = restModel.description?.toProgressiveText(),
            action = restModel.action?.toAction() ?: return null,
            image = restModel.image?.toThemedUrlImage() ?: return null,
            icon = restModel.icon?.toThemedUrlImage(),
            border = restModel.border?.toThemedBorder(),
            container = restModel.container?.toThemedContainer(),
            cornerRadius = restModel.cornerRadius?.toCornerRadius(),
        )
    }
}
