package app.content

/** An element of the anchored navigation was tapped; [navigationId] (its key) names its section's tab navigation. */
data class AnchorClicked(val navigationId: Int) : SectionsAction
