package app.section.mapper

import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.section.ContentSection

/**
 * A mapper that converts a [RestContentSection] into its family's domain
 * [ContentSection].
 *
 * Returning `null` means the section could not be mapped into a renderable
 * domain section (missing required data).
 */
interface ContentSectionMapper {

    /**
     * Implementations return null rather than throw, so one malformed section can be dropped
     * without failing the whole response.
     */
    fun map(restModel: RestContentSection): ContentSection?
}
