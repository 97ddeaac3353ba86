package app.color.scale

import androidx.compose.ui.graphics.Color

/**
 * Five colors, each a Compose Color, in positional slots like SixColorScale.
 */
data class FiveColorScale(
    val zero: Color,
    val one: Color,
    val two: Color,
    val three: Color,
    val four: Color,
)
