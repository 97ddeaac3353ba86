/*
 * Holds three text styles; level0, level1 and level2 return zero, one and two unchanged.
 */
package app.typography

import androidx.compose.ui.text.TextStyle

internal class TextStyleTriple(
    val zero: TextStyle,
    val one: TextStyle,
    val two: TextStyle,
) {
    val level0 get() = zero
    val level1 get() = one
    val level2 get() = two
}
