/*
 * Enumerates sheet states: expanded or collapsed, each with a locked counterpart.
 */
package app.filters2

enum class SheetState {
    EXPANDED, COLLAPSED, LOCKED_EXPANDED, LOCKED_COLLAPSED
}
