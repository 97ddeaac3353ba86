/*
 * Carries a category id and whether the SKU was already added.
 */
package gr.vallarel.ui.sku.vertical

data class ComparisonSnackbarEvent(val categoryId: Long, val skuAlreadyAdded: Boolean)
