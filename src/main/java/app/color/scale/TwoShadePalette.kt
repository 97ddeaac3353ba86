package app.color.scale

import androidx.compose.ui.graphics.Color

/**
 * Dark-theme informative pair: shade0 the weak colour, shade1 the default. The tree gives no dark
 * values: it holds the light scheme's FourColorPaletteB entries for the same two roles.
 */
object TwoShadePalette {
    val accessor get() = this

    val shade0: Color = FourColorPaletteB.accent4
    val shade1: Color = FourColorPaletteB.accent1
}
