/*
 * Holds eleven fixed colors as companion values, read as ElevenColorPaletteB.tone1 through tone11
 * without creating an instance.
 */
package app.color.scale

import androidx.compose.ui.graphics.Color

class ElevenColorPaletteB {
  companion object {
    /**
     * Each literal is ARGB with alpha 0xff, so the color is fully opaque.
     */
    val tone1: Color = Color(0xff1e301d)
    val tone2: Color = Color(0xff294026)
    val tone3: Color = Color(0xff294c24)
    val tone4: Color = Color(0xff2a5d22)
    val tone5: Color = Color(0xff33762f)
    val tone6: Color = Color(0xff398435)
    val tone7: Color = Color(0xff58a054)
    val tone8: Color = Color(0xff6bb766)
    val tone9: Color = Color(0xff86c482)
    val tone10: Color = Color(0xffa3d7a8)
    val tone11: Color = Color(0xffc6e8c4)
  }
}
