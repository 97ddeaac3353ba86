package app.content

/** The list goes to the section at [position]. */
data class ScrollToPosition(val position: Int) : SectionsEffect
