package app.content

/** The anchored navigation marks its element at [index]. */
data class SelectAnchor(val index: Int) : SectionsEffect
