package app.color.scale

import androidx.compose.ui.graphics.Color

/**
 * Eleven color scale, one slot per step from shade1 to shade11.
 */
data class ElevenColorScale(
    val shade1: Color,
    val shade2: Color,
    val shade3: Color,
    val shade4: Color,
    val shade5: Color,
    val shade6: Color,
    val shade7: Color,
    val shade8: Color,
    val shade9: Color,
    val shade10: Color,
    val shade11: Color,
)
