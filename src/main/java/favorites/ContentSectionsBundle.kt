/*
 * Pairs a list of content sections with an optional PaginationExtra.
 */
package favorites

import vallarel.sdk.domain.entities.section.ContentSection

data class ContentSectionsBundle(
    val contentSections: List<ContentSection>,
    val extra: PaginationExtra?
)
