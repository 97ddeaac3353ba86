/*
 * Action naming, by id, the category whose comparison should be cleared.
 */
package app.compare.mvi

internal data class ClearCategoryFromComparisonRequested(
    val categoryId: Long
) : SkuComparisonAction
