/*
 * Lists two variant kinds; declaration order sets each constant's ordinal.
 */
package app.sku.variant

enum class VariantKind {
    COLOR,
    IMAGE,
}
