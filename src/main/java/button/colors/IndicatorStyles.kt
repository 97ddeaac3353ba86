/*
 * Builds two indicator sets, each with a primary and an add-to-cart style given as background
 * colour, then content colour.
 */
package button.colors

import app.color.scale.DeepColorPalette
import app.color.scale.ElevenColorPaletteB
import app.color.scale.ElevenColorPaletteC
import app.color.scale.LightColorPalette

/**
 * Both styles draw hue11 content and differ only in background.
 */
fun filledIndicators() = FilledButtonIndicators(
    IndicatorStylePair(
        IndicatorStyle(
            ElevenColorPaletteC.hue1,
            ElevenColorPaletteC.hue11
        ),
        IndicatorStyle(
            ElevenColorPaletteB.tone7,
            ElevenColorPaletteC.hue11
        )
    )
)

/**
 * Both styles draw shade1 content, on a light or a deep background.
 */
fun outlinedIndicators() = FilledButtonIndicators(
    IndicatorStylePair(
        IndicatorStyle(
            LightColorPalette.shade11,
            LightColorPalette.shade1
        ),
        IndicatorStyle(
            DeepColorPalette.shade5,
            LightColorPalette.shade1
        )
    )
)
