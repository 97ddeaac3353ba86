/*
 * Eleven fixed colours held as companion-object constants. darkBorderColors takes them one-to-one
 * as its accent scale, shadeN at position N.
 */
package app.color.scale

import androidx.compose.ui.graphics.Color

class MidColorPalette {
    companion object {
        val shade1 = Color(4294636524L)
        val shade2 = Color(4294371030L)
        val shade3 = Color(4294103472L)
        val shade4 = Color(4294623110L)
        val shade5 = Color(4294485333L)
        val shade6 = Color(4294347556L)
        val shade7 = Color(4292569377L)
        val shade8 = Color(4290665245L)
        val shade9 = Color(4288367127L)
        val shade10 = Color(4285412369L)
        val shade11 = Color(4283245836L)
    }
}
