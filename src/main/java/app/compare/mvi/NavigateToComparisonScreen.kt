/*
 * Effect emitted for a comparison screen request, carrying the category id.
 */
package app.compare.mvi

internal data class NavigateToComparisonScreen(
    val categoryId: Long
) : SkuComparisonEffect
