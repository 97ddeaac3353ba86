/*
 * Eleven fixed colours held as companion-object constants. darkBorderColors takes them one-to-one
 * as its marketplace scale, shadeN at position N.
 */
package app.color.scale

import androidx.compose.ui.graphics.Color

class DeepColorPalette {
    companion object {
        val shade1 = Color(4291225796L)
        val shade2 = Color(4288927656L)
        val shade3 = Color(4287022210L)
        val shade4 = Color(4285249382L)
        val shade5 = Color(4283998292L)
        val shade6 = Color(4281959477L)
        val shade7 = Color(4281562671L)
        val shade8 = Color(4280966434L)
        val shade9 = Color(4280896548L)
        val shade10 = Color(4280893478L)
        val shade11 = Color(4280168477L)
    }
}
