package app.content

/** The screen's view was created again: the listing catches up with changes of the cart. */
data object ViewCreated : SectionsAction
