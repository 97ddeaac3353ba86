/*
 * Enumerates two visibility states, VISIBLE and HIDDEN, with no extra data.
 */
package catalog.attributes

enum class Visibility {
    VISIBLE,
    HIDDEN,
}
