/*
 * Eleven fixed colours held as companion-object constants. darkBorderColors, which lightTheme
 * uses, takes them one-to-one as its neutral scale, so BorderColors.subtle in that set is shade1.
 */
package app.color.scale

import androidx.compose.ui.graphics.Color

class LightColorPalette {
    companion object {
        val shade1 = Color(4294967295L)
        val shade2 = Color(4294506744L)
        val shade3 = Color(4294046193L)
        val shade4 = Color(4293454056L)
        val shade5 = Color(4292664540L)
        val shade6 = Color(4290493371L)
        val shade7 = Color(4288256409L)
        val shade8 = Color(4285558896L)
        val shade9 = Color(4281742902L)
        val shade10 = Color(4280032284L)
        val shade11 = Color(4279242768L)
    }
}
