package app.color.scale

import androidx.compose.ui.graphics.Color

/**
 * Eleven color scale, one slot per step from zero to ten.
 */
data class ElevenColorScale(
    val zero: Color,
    val one: Color,
    val two: Color,
    val three: Color,
    val four: Color,
    val five: Color,
    val six: Color,
    val seven: Color,
    val eight: Color,
    val nine: Color,
    val ten: Color,
)
