/*
 * Listing action for clearing the comparison of one category by id.
 */
package ui.contentsections

data class ClearComparisonClicked(
    val categoryId: Long,
) : ListingAction
