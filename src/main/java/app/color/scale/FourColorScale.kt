package app.color.scale

import androidx.compose.ui.graphics.Color

/**
 * Four colors, each a Compose Color, in positional slots like SixColorScale.
 */
data class FourColorScale(
    val zero: Color,
    val one: Color,
    val two: Color,
    val three: Color,
)
