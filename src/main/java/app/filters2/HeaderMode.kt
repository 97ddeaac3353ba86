/*
 * Enumerates header modes, with WITH_HEADER as the only value.
 */
package app.filters2

enum class HeaderMode {
    WITH_HEADER
}
