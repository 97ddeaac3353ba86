package app.content

/** The list scrolled: [position] is the first section shown under the anchored navigation. */
data class FirstVisibleSectionChanged(val position: Int) : SectionsAction
