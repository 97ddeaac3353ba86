package app.color.scale

import androidx.compose.ui.graphics.Color

/**
 * Dark-theme success colour: the lighter of the two BrandColors greens (the light theme takes the
 * darker one).
 */
object SingleShadePalette {
    val accessor get() = this

    val shade0: Color = BrandColors.darkShade
}
