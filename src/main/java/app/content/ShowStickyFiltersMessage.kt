package app.content

/** Tells the user that the filters stay applied. */
data object ShowStickyFiltersMessage : SectionsEffect
