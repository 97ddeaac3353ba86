/*
 * Lists eight named color variants, from PRIMARY through MARKETPLACE, carrying no values.
 */
package app.domain.util

enum class ColorVariant {
    PRIMARY,
    SECONDARY,
    TERTIARY,
    PLUS,
    SKOOP,
    ACCENT,
    DANGER,
    MARKETPLACE
}
