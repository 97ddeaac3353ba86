/*
 * Eleven fixed colours held as companion-object constants and read as DarkColorPalette.shadeN.
 * darkBorderColors uses them as its informative scale, shade1 at position 1 through shade11 at
 * position 11.
 */
package app.color.scale

import androidx.compose.ui.graphics.Color

class DarkColorPalette {
    companion object {
        val shade1 = Color(4294376447L) // 1
        val shade2 = Color(4293654270L) // 2
        val shade3 = Color(4292078333L) // 3
        val shade4 = Color(4287285242L) // 4
        val shade5 = Color(4284067832L) // 5
        val shade6 = Color(4280850677L) // 6
        val shade7 = Color(4278809032L) // 7
        val shade8 = Color(4278739888L) // 8
        val shade9 = Color(4278670743L) // 9
        val shade10 = Color(4278601855L) // 10
        val shade11 = Color(4278534000L) // 11
    }
}
