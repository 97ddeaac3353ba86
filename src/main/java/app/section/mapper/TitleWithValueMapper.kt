/*
 * Maps a REST content section to a title and value pair, with the value taken from the section
 * description. Id, title and description are all required.
 */
package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSectionTitleWithValue

object TitleWithValueMapper : ContentSectionMapper {

    /**
     * The override narrows the return type to ContentSectionTitleWithValue, so callers holding
     * this object directly need no cast.
     */
    override fun map(restModel: RestContentSection): ContentSectionTitleWithValue? {
        val id = restModel.id ?: return null
        return ContentSectionTitleWithValue(
            id = id,
            title = restModel.title?.toProgressiveText() ?: return null,
            value = restModel.description?.toProgressiveText() ?: return null,
            padding = restModel.padding?.toPaddingConfig(),
            background = restModel.backgroundColor?.toThemedHexColor(),
            container = restModel.container?.toThemedContainer(),
        )
    }
}
