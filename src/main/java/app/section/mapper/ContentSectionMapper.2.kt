package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection

/**
 * Converts one REST section into its domain form; null means the section is dropped rather than
 * shown half-built.
 */
internal interface ContentSectionMapper {
    fun map(restModel: RestContentSection): ContentSection?
}
