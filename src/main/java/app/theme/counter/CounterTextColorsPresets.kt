/*
 * Builds the two fixed CounterTextColors sets from just two palettes, ElevenColorPaletteC and
 * LightColorPalette.
 */
package app.theme.counter

import app.color.scale.ElevenColorPaletteC
import app.color.scale.LightColorPalette

object CounterTextColorsPresets {

/**
 * Uses only two colours: hue1 for primary and secondary, and hue11 for the other six roles.
 */
fun lightTextColors() = CounterTextColors(
    primary = ElevenColorPaletteC.hue1,
    secondary = ElevenColorPaletteC.hue1,
    tertiary = ElevenColorPaletteC.hue11,
    addToCart = ElevenColorPaletteC.hue11,
    plus = ElevenColorPaletteC.hue11,
    skoop = ElevenColorPaletteC.hue11,
    accent = ElevenColorPaletteC.hue11,
    danger = ElevenColorPaletteC.hue11,
)

/**
 * Keeps primary at ElevenColorPaletteC.hue1 as in lightTextColors; secondary, addToCart, plus and
 * danger use LightColorPalette.shade1, and tertiary, skoop and accent use shade11.
 */
fun darkTextColors() = CounterTextColors(
    primary = ElevenColorPaletteC.hue1,
    secondary = LightColorPalette.shade1,
    tertiary = LightColorPalette.shade11,
    addToCart = LightColorPalette.shade1,
    plus = LightColorPalette.shade1,
    skoop = LightColorPalette.shade11,
    accent = LightColorPalette.shade11,
    danger = LightColorPalette.shade1,
)
}
