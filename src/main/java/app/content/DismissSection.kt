package app.content

import vallarel.sdk.domain.entities.section.ContentSection

/** The user closed a section: it leaves the list. */
data class DismissSection(val section: ContentSection) : SectionsAction
