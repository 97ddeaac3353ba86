package app.color.scale

import androidx.compose.ui.graphics.Color

/**
 * Dark-theme danger palette, zero-based (shade0 to shade10), read by ColorSchemes, BorderColorPresets
 * and the theme builders. The tree gives no dark values for it: it holds the light TenColorPalette entries
 * in reverse order, so shade0 is the lightest like the other dark palettes (LightColorPalette).
 */
object ElevenShadePaletteC {
    val accessor get() = this

    val shade0: Color = TenColorPalette.color11
    val shade1: Color = TenColorPalette.color10
    val shade2: Color = TenColorPalette.color9
    val shade3: Color = TenColorPalette.color8
    val shade4: Color = TenColorPalette.color7
    val shade5: Color = TenColorPalette.color6
    val shade6: Color = TenColorPalette.color5
    val shade7: Color = TenColorPalette.color4
    val shade8: Color = TenColorPalette.color3
    val shade9: Color = TenColorPalette.color2
    val shade10: Color = TenColorPalette.color1
}
