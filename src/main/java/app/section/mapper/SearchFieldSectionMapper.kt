/*
 * Maps a REST section to a search field section and, unlike the other section mappers here, never
 * returns null: a missing id becomes an empty string.
 */
package app.section.mapper

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionSearchField

internal object SearchFieldSectionMapper : ContentSectionMapper {

    /**
     * Term and placeholder pass through orNullIfBlank, and the icon is always null whatever the
     * REST model carries.
     */
    override fun map(restModel: RestContentSection): ContentSection {
        return ContentSectionSearchField(
            id = restModel.id.orEmpty(),
            term = restModel.searchAttributes?.term.orNullIfBlank(),
            placeholder = restModel.searchAttributes?.placeholder.orNullIfBlank(),
            icon = null,
        )
    }
}
