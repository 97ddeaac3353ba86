package app.color.scale

import androidx.compose.ui.graphics.Color

/**
 * Seven colors, each a Compose Color, in positional slots like SixColorScale.
 */
data class SevenColorScale(
    val zero: Color,
    val one: Color,
    val two: Color,
    val three: Color,
    val four: Color,
    val five: Color,
    val six: Color,
)
