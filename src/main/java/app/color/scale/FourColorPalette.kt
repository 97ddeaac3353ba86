/*
 * Holds four fixed opaque colors as companion values on an annotated class, read as
 * FourColorPalette.level1 to level4.
 */
package app.color.scale

import androidx.compose.ui.graphics.Color
import api.ApiMapping

/**
 * A simple palette with 4 colors.
 */
@ApiMapping
class FourColorPalette {
  companion object {
    val level1: Color = Color(0xff065393)

    val level2: Color = Color(0xff086fc4)

    val level3: Color = Color(0xff3ba2f5)

    val level4: Color = Color(0xff8ac7f9)
  }
}
