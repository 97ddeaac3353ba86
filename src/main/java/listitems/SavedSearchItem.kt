package listitems

/** One saved search as the saved-searches sheet lists it: its [text] and whether alerts are on. */
data class SavedSearchItem(val text: String, val isStarred: Boolean)
