package app.color.scale

import androidx.compose.ui.graphics.Color

/**
 * Dark-theme skoop palette, zero-based (shade0 to shade10), read by ColorSchemes, BorderColorPresets
 * and the theme builders. The tree gives no dark values for it: it holds the light ElevenColorPaletteE entries
 * in reverse order, so shade0 is the lightest like the other dark palettes (LightColorPalette).
 */
object ElevenShadePaletteB {
    val accessor get() = this

    val shade0: Color = ElevenColorPaletteE.fade11
    val shade1: Color = ElevenColorPaletteE.fade10
    val shade2: Color = ElevenColorPaletteE.fade9
    val shade3: Color = ElevenColorPaletteE.fade8
    val shade4: Color = ElevenColorPaletteE.fade7
    val shade5: Color = ElevenColorPaletteE.fade6
    val shade6: Color = ElevenColorPaletteE.fade5
    val shade7: Color = ElevenColorPaletteE.fade4
    val shade8: Color = ElevenColorPaletteE.fade3
    val shade9: Color = ElevenColorPaletteE.fade2
    val shade10: Color = ElevenColorPaletteE.fade1
}
