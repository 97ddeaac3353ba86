package app.color.scale

import androidx.compose.ui.graphics.Color

/**
 * Three related colors, such as a divider's subtle, default and strong shades.
 */
data class ColorTriple(
    var first: Color,
    var second: Color,
    var third: Color,
)

/** Divider greys of the light palette (ElevenColorPaletteC), from subtle to strong. */
fun createLightTriple() = ColorTriple(ElevenColorPaletteC.hue10, ElevenColorPaletteC.hue9, ElevenColorPaletteC.hue8)

/** Divider greys of the dark palette (LightColorPalette), from subtle to strong. */
fun createDarkTriple() = ColorTriple(LightColorPalette.shade10, LightColorPalette.shade9, LightColorPalette.shade8)

/** Copies the colours of [other] into [target] in place. */
fun copyInto(target: ColorTriple, other: ColorTriple) {
    target.first = other.first
    target.second = other.second
    target.third = other.third
}
