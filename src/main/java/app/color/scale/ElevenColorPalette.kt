package app.color.scale

import androidx.compose.ui.graphics.Color

/**
 * Names run shade1 to shade11, one-based like DarkColorPalette, and the hex values lighten
 * steadily from #053f70 down to #f6fbff.
 */
class ElevenColorPalette {
  companion object {
    val shade1: Color = Color(0xff053f70)
    val shade2: Color = Color(0xff06487f)
    val shade3: Color = Color(0xff075597)
    val shade4: Color = Color(0xff0863b0)
    val shade5: Color = Color(0xff0971c8)
    val shade6: Color = Color(0xff2898f5)
    val shade7: Color = Color(0xff59aff8)
    val shade8: Color = Color(0xff8ac7fa)
    val shade9: Color = Color(0xffd3eafd)
    val shade10: Color = Color(0xffebf6fe)
    val shade11: Color = Color(0xfff6fbff)
  }
}
