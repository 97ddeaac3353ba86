/*
 * Builds the two fixed CounterBackgroundColors sets, lightColors and darkColors, filling all eight
 * roles from palette scale entries. Each call returns a new instance, but two results of the same
 * function compare equal as data class values.
 */
package app.theme.counter

import app.color.scale.BrandShades
import app.color.scale.ColorPalette
import app.color.scale.DeepColorPalette
import app.color.scale.ElevenColorPaletteB
import app.color.scale.ElevenColorPaletteC
import app.color.scale.ElevenColorPaletteD
import app.color.scale.ElevenColorPaletteE
import app.color.scale.ElevenShadePaletteA
import app.color.scale.ElevenShadePaletteB
import app.color.scale.ElevenShadePaletteC
import app.color.scale.ElevenShadePaletteD
import app.color.scale.LightColorPalette
import app.color.scale.MidColorPalette
import app.color.scale.TenColorPalette

object CounterBackgroundColorsPresets {

/**
 * Mostly takes the sixth step of each scale, while secondary and tertiary come from one palette at
 * hue11 and hue3.
 */
fun lightColors() = CounterBackgroundColors(
    primary = ColorPalette.tone6,
    secondary = ElevenColorPaletteC.hue11,
    tertiary = ElevenColorPaletteC.hue3,
    marketplace = ElevenColorPaletteB.tone6,
    plus = ElevenColorPaletteD.pale6,
    skoop = ElevenColorPaletteE.fade6,
    accent = BrandShades.brandShade6,
    danger = TenColorPalette.color6,
)

/**
 * Uses a palette for each role that lightColors does not use; secondary and tertiary again share
 * one palette, at shade11 and shade4.
 */
fun darkColors() = CounterBackgroundColors(
    primary = ElevenShadePaletteD.shade6,
    secondary = LightColorPalette.shade11,
    tertiary = LightColorPalette.shade4,
    marketplace = DeepColorPalette.shade6,
    plus = ElevenShadePaletteA.shade5,
    skoop = ElevenShadePaletteB.shade5,
    accent = MidColorPalette.shade6,
    danger = ElevenShadePaletteC.shade5,
)
}
