/*
 * Holds eleven fixed colors as companion values, running from dark at pale1 to near white at
 * pale11, read without an instance.
 */
package app.color.scale

import androidx.compose.ui.graphics.Color

class ElevenColorPaletteD {
  companion object {
    /**
     * Literals are ARGB with alpha 0xff.
     */
    val pale1: Color = Color(0xff2f293d)
    val pale2: Color = Color(0xff473e5c)
    val pale3: Color = Color(0xff4e3a78)
    val pale4: Color = Color(0xff4a2f83)
    val pale5: Color = Color(0xff522aa7)
    val pale6: Color = Color(0xff541dc9)
    val pale7: Color = Color(0xff6e37e2)
    val pale8: Color = Color(0xff8e63e9)
    val pale9: Color = Color(0xffae90ef)
    val pale10: Color = Color(0xffcfbdf5)
    val pale11: Color = Color(0xffefe9fc)
  }
}
