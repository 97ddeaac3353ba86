/*
 * Holds eleven greys as companion values, with equal red, green and blue in each, from darkest at
 * hue1 up to white at hue11.
 */
package app.color.scale

import androidx.compose.ui.graphics.Color

class ElevenColorPaletteC {
  companion object {
    /**
     * Same value as BasicColors.dark, and hue11 matches BasicColors.white.
     */
    val hue1: Color = Color(0xff101010)
    val hue2: Color = Color(0xff1c1c1c)
    val hue3: Color = Color(0xff292929)
    val hue4: Color = Color(0xff3d3d3d)
    val hue5: Color = Color(0xff666666)
    val hue6: Color = Color(0xff8a8a8a)
    val hue7: Color = Color(0xffa1a1a1)
    val hue8: Color = Color(0xffbdbdbd)
    val hue9: Color = Color(0xffd6d6d6)
    val hue10: Color = Color(0xffededed)
    val hue11: Color = Color(0xffffffff)
  }
}
