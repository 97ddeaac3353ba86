/*
 * Holds two text styles, with level0 and level1 returning zero and one.
 */
package app.typography

import androidx.compose.ui.text.TextStyle

internal class TextStylePair(
    val zero: TextStyle,
    val one: TextStyle,
) {
    val level0 get() = zero
    val level1 get() = one
}
