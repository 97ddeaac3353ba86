/*
 * Lists three variant selection states; declaration order sets each constant's ordinal.
 */
package app.sku.variant

enum class VariantSelectionState {
    SELECTED,
    AVAILABLE,
    UNRELATED,
}
