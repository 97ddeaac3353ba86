/*
 * Lists four price range states; declaration order sets each constant's ordinal.
 */
package app.filters.range

enum class PriceRangeState {
    Empty,
    MinOnly,
    MaxOnly,
    Complete,
}
