/*
 * Names nine digit constants, ZERO through EIGHT, in ascending order, so each ordinal equals its
 * digit.
 */
package app.domain.util

enum class Digit {
    ZERO,
    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE,
    SIX,
    SEVEN,
    EIGHT
}
