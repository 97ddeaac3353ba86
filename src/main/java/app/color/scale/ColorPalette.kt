/*
 * Eleven fixed colours, tone1 to tone11, held as companion properties; lightScheme builds its
 * yellow scale from them, skipping tone7 and tone9.
 */
package app.color.scale

import androidx.compose.ui.graphics.Color

class ColorPalette {
    companion object ColorPaletteAccessor {
        val tone1 = Color(4281807397)
        val tone2 = Color(4282924579)
        val tone3 = Color(4285224223)
        val tone4 = Color(4289364248)
        val tone5 = Color(4293175308)
        val tone6 = Color(4294948864)
        val tone7 = Color(4294952499)
        val tone8 = Color(4294956134)
        val tone9 = Color(4294959769)
        val tone10 = Color(4294963660)
        val tone11 = Color(4294964960)
    }
}
