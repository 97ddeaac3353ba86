package app.color.scale

import androidx.compose.ui.graphics.Color

/**
 * Three related colors, such as a divider's subtle, default and strong shades.
 */
data class ColorTriple(
    val first: Color,
    val second: Color,
    val third: Color,
)
