/*
 * Action carrying a category id and counter, later turned into screen state.
 */
package app.compare.mvi

internal data class ComparisonScreenOpened(
    val categoryId: Long,
    val counter: Int
) : SkuComparisonAction
