/*
 * Action asking to navigate to one category's comparison screen by id.
 */
package app.compare.mvi

internal data class ComparisonScreenRequested(
    val categoryId: Long
) : SkuComparisonAction
