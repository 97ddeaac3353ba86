package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection

/**
 * Turns one REST section into a domain section; a null result means the section is dropped because
 * a required field is missing.
 */
internal interface ContentSectionMapper {
    fun map(restModel: RestContentSection): ContentSection?
}
