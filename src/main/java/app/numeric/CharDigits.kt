/*
 * Digit helpers for characters: tests for '0'..'9' and gives the numeric value of a digit.
 */
package app.numeric

internal fun Char.digitValue(): Int =
    (this - '0')

internal fun Char.isDigit(): Boolean =
    this in '0'..'9'
