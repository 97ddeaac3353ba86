/*
 * Builds the content colour sets for primary and secondary buttons, each giving default, pressed
 * and disabled shades in that order.
 */
package button.colors

import app.color.scale.ElevenColorPaletteC
import app.color.scale.LightColorPalette

fun primaryTextColors() = ButtonTextColors(
    ButtonStateColors(
        ElevenColorPaletteC.hue10,
        ElevenColorPaletteC.hue11,
        ElevenColorPaletteC.hue4
    )
)

fun secondaryTextColors() = ButtonTextColors(
    ButtonStateColors(
        LightColorPalette.shade9,
        LightColorPalette.shade11,
        LightColorPalette.shade5
    )
)
