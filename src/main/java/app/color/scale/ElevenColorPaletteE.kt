/*
 * Holds eleven fixed colors as companion values, read as ElevenColorPaletteE.fade1 through fade11,
 * dark at fade1 and near white at fade11.
 */
package app.color.scale

import androidx.compose.ui.graphics.Color

class ElevenColorPaletteE {
  companion object {
    val fade1: Color = Color(0xff332d00)
    val fade2: Color = Color(0xff524500)
    val fade3: Color = Color(0xff847000)
    val fade4: Color = Color(0xffba9f00)
    val fade5: Color = Color(0xffe4c300)
    /**
     * Last shade whose blue channel is zero.
     */
    val fade6: Color = Color(0xffffda00)
    val fade7: Color = Color(0xfff5da3d)
    val fade8: Color = Color(0xfff7e46e)
    val fade9: Color = Color(0xfffff199)
    val fade10: Color = Color(0xfffcf6cf)
    val fade11: Color = Color(0xfffffbe1)
  }
}
