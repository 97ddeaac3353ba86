/*
 * Defines eleven fixed colors as companion-object values, each built once by passing a Long
 * literal to colorOf when the class is first used, and read by name from the light theme defaults.
 */
package app.color.scale

import app.graphics.colorOf

/**
 * Eleven brand shades held as ARGB color values.
 */
class BrandShades {
    companion object {
        val brandShade1 = colorOf(4282003498L)
        val brandShade2 = colorOf(4285944125L)
        val brandShade3 = colorOf(4288571965L)
        val brandShade4 = colorOf(4289423142L)
        val brandShade5 = colorOf(4291521810L)
        val brandShade6 = colorOf(4294347556L)
        val brandShade7 = colorOf(4294485333L)
        val brandShade8 = colorOf(4294623110L)
        val brandShade9 = colorOf(4294760887L)
        val brandShade10 = colorOf(4294829775L)
        val brandShade11 = colorOf(4294898664L)
    }
}
