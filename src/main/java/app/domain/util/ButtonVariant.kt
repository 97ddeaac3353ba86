/*
 * Offers two button variants, filled and outlined, with no text option.
 */
package app.domain.util

enum class ButtonVariant {
    FILLED,
    OUTLINED
}
