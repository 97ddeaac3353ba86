/*
 * Enumerates selection modes: single selection or UNKNOWN.
 */
package app.profile

enum class SelectionMode {
    SINGLE_SELECTION, UNKNOWN
}
