package app.color.scale

import androidx.compose.ui.graphics.Color

/**
 * Dark-theme plus palette, zero-based (shade0 to shade10), read by ColorSchemes, BorderColorPresets
 * and the theme builders. The tree gives no dark values for it: it holds the light ElevenColorPaletteD entries
 * in reverse order, so shade0 is the lightest like the other dark palettes (LightColorPalette).
 */
object ElevenShadePaletteA {
    val accessor get() = this

    val shade0: Color = ElevenColorPaletteD.pale11
    val shade1: Color = ElevenColorPaletteD.pale10
    val shade2: Color = ElevenColorPaletteD.pale9
    val shade3: Color = ElevenColorPaletteD.pale8
    val shade4: Color = ElevenColorPaletteD.pale7
    val shade5: Color = ElevenColorPaletteD.pale6
    val shade6: Color = ElevenColorPaletteD.pale5
    val shade7: Color = ElevenColorPaletteD.pale4
    val shade8: Color = ElevenColorPaletteD.pale3
    val shade9: Color = ElevenColorPaletteD.pale2
    val shade10: Color = ElevenColorPaletteD.pale1
}
