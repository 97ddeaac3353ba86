package app.content

/** An element of the anchored navigation was tapped; [position] (its key) is its section's place in the list. */
data class AnchorClicked(val position: Int) : SectionsAction
