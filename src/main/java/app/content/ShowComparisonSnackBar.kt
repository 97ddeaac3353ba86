/*
 * SectionsEffect carrying one flag, isSkuAdded; effects with the same flag are equal.
 */
package app.content

data class ShowComparisonSnackBar(val isSkuAdded: Boolean) : SectionsEffect
