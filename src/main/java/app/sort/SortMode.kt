/*
 * Enumerates three sort modes that have no properties or behavior of their own.
 */
package app.sort

enum class SortMode {
    DEFAULT,
    NEW,
    SELECTED
}
