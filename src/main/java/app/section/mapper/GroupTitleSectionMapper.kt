package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionGroupTitle

/**
 * Maps the title of a group of sections; a section without id or title maps to null.
 */
internal object GroupTitleSectionMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? =
        ContentSectionGroupTitle(
            id = restModel.id ?: return null,
            title = restModel.title?.toProgressiveText() ?: return null,
            background = restModel.backgroundColor?.toThemedHexColor()
        )
}
