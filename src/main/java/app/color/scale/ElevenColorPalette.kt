package app.color.scale

import androidx.compose.ui.graphics.Color

/**
 * Names run zero, shade1 to shade10, and the hex values lighten steadily from #053f70 down to
 * #f6fbff.
 */
class ElevenColorPalette {
  companion object {
    val zero: Color = Color(0xff053f70)
    val shade1: Color = Color(0xff06487f)
    val shade2: Color = Color(0xff075597)
    val shade3: Color = Color(0xff0863b0)
    val shade4: Color = Color(0xff0971c8)
    val shade5: Color = Color(0xff2898f5)
    val shade6: Color = Color(0xff59aff8)
    val shade7: Color = Color(0xff8ac7fa)
    val shade8: Color = Color(0xffd3eafd)
    val shade9: Color = Color(0xffebf6fe)
    val shade10: Color = Color(0xfff6fbff)
  }
}
