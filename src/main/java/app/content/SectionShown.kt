package app.content

import vallarel.sdk.domain.entities.section.ContentSection

/** A section came into view. */
data class SectionShown(val section: ContentSection) : SectionsAction
