/*
 * Holds four fixed opaque colors as companion values, read without an instance.
 */
package app.color.scale

import androidx.compose.ui.graphics.Color
import api.ApiMapping

/**
 * A simple palette with 4 colors.
 */
@ApiMapping
class FourColorPaletteB {
  companion object {
    /**
     * Equals FourColorPalette.level2, and accent2 equals level3.
     */
    val accent1: Color = Color(0xff086fc4)

    val accent2: Color = Color(0xff3ba2f5)

    val accent3: Color = Color(0xffb1d9fb)

    val accent4: Color = Color(0xffd2eafc)
  }
}
