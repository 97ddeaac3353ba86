package app.content

/** The user's saved searches open. */
data object ShowSavedSearches : SectionsEffect
