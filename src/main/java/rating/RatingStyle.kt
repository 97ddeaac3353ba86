/*
 * Declaration order sets the order of sections shown by RatingScreen.
 */
package rating

internal enum class RatingStyle {
    BAR,
    SINGLE,
    WITH_CONTAINER,
    SMALL,
    MEDIUM,
    LARGE,
}
