/*
 * Pairs a list of content sections with the listing extras that go with them.
 */
package app.home.sections

import vallarel.sdk.domain.entities.section.ContentSection

data class SectionsWithExtras(
    val sections: List<ContentSection>,
    val extras: SectionsExtras,
)
