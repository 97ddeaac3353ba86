/*
 * Offers two spacing sizes, SMALL and DEFAULT, carrying no values.
 */
package app.domain.util

enum class SpacingSize {
    SMALL,
    DEFAULT
}
