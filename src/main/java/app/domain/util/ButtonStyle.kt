/*
 * Offers three button styles: filled, outlined and text.
 */
package app.domain.util

enum class ButtonStyle {
    FILLED,
    OUTLINED,
    TEXT
}
