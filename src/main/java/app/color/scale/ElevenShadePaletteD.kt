package app.color.scale

import androidx.compose.ui.graphics.Color

/**
 * Dark-theme yellow palette, zero-based (shade0 to shade10), read by ColorSchemes, BorderColorPresets
 * and the theme builders. The tree gives no dark values for it: it holds the light ColorPalette entries
 * in reverse order, so shade0 is the lightest like the other dark palettes (LightColorPalette).
 */
object ElevenShadePaletteD {
    val accessor get() = this

    val shade0: Color = ColorPalette.tone11
    val shade1: Color = ColorPalette.tone10
    val shade2: Color = ColorPalette.tone9
    val shade3: Color = ColorPalette.tone8
    val shade4: Color = ColorPalette.tone7
    val shade5: Color = ColorPalette.tone6
    val shade6: Color = ColorPalette.tone5
    val shade7: Color = ColorPalette.tone4
    val shade8: Color = ColorPalette.tone3
    val shade9: Color = ColorPalette.tone2
    val shade10: Color = ColorPalette.tone1
}
