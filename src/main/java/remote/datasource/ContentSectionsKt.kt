/*
 * Converts a sections response into HomeSections by turning each non-null section into a
 * ContentSection, and returns null rather than an empty HomeSections.
 */
package remote.datasource

import app.home.sections.HomeSections
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.response.ResponseSections
import vallarel.sdk.domain.entities.section.ContentSection
import utils.isEmptyOrNull

internal fun ResponseSections.toContentSections(): HomeSections? = mapSections(this)

private fun mapSections(sections: ResponseSections): HomeSections? {
    // A null list, or one whose entries all map to null such as [null, null], ends as null rather
    // than HomeSections(emptyList()).
    return (sections.sections?.mapNotNull { toContentSection(it) } ?: emptyList())
        .takeUnless { it.isEmptyOrNull() }
        ?.let { HomeSections(it) }
}

private fun toContentSection(section: RestContentSection?): ContentSection? {
    return section?.toContentSection()
}
