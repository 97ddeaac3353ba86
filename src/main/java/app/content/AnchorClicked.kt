package app.content

/** An element of the anchored navigation was tapped: the list goes to its section. */
data class AnchorClicked(val index: Int) : SectionsAction
