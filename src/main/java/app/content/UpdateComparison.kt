package app.content

/**
 * Event to refresh comparison state for the category identified by categoryId.
 */
data class UpdateComparison(val categoryId: Long) : SectionsAction
