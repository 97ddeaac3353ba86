/*
 * Converts a REST section into a title section. The title is required along with the id, and a
 * missing id or title gives null. Tab navigation, action, description, layout, styling and group
 * id are all optional.
 */
package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionTitle

internal object ContentSectionTitleMapper: ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val id: String = restModel.id ?: return null
        // The title check sits inside the argument list, and its Elvis return makes map return
        // null. This means navigationInfo is converted before the title is checked.
        return ContentSectionTitle(
            id = id,
            tabNavigation = restModel.navigationInfo?.toNavigationInfo(),
            title = restModel.title?.toProgressiveText() ?: return null,
            action = restModel.action?.toAction(),
            description = restModel.description?.toProgressiveText(),
            layout = restModel.getContentSectionLayout(),
            backgroundColor = restModel.backgroundColor?.toThemedHexColor(),
            cornerRadius = restModel.cornerRadius?.toCornerRadius(),
            border = restModel.border?.toThemedBorder(),
            padding = restModel.padding?.toPaddingConfig(),
            container = restModel.container?.toThemedContainer(),
            groupId = restModel.groupId)
    }

}
