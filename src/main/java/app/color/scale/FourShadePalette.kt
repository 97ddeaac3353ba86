package app.color.scale

import androidx.compose.ui.graphics.Color

/**
 * Dark-theme primary palette (primaryDefault is shade1, primaryStrong shade2). The tree gives no
 * dark values: it holds the light FourColorPalette levels from light to dark.
 */
object FourShadePalette {
    val accessor get() = this

    val shade0: Color = FourColorPalette.level4
    val shade1: Color = FourColorPalette.level3
    val shade2: Color = FourColorPalette.level2
    val shade3: Color = FourColorPalette.level1
}
