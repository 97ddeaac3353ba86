package app.content

/** The screen runs the action it kept for later. */
data object ExecuteNextAction : SectionsEffect
