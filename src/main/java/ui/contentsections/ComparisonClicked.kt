/*
 * Listing action for a comparison click in one category by id.
 */
package ui.contentsections

data class ComparisonClicked(
    val categoryId: Long,
) : ListingAction
