package app.color.scale

import androidx.compose.ui.graphics.Color

/**
 * Neutral colors of a control in its enabled, selected and disabled states.
 */
data class NeutralColorState(
    var enabled: Color,
    var selected: Color,
    var disabled: Color,
)

/** Neutral control colours of the light palette (ElevenColorPaletteC). */
fun createLightNeutralState() = NeutralColorState(ElevenColorPaletteC.hue5, ElevenColorPaletteC.hue1, ElevenColorPaletteC.hue8)

/** Neutral control colours of the dark palette (LightColorPalette). */
fun createDarkNeutralState() = NeutralColorState(LightColorPalette.shade6, LightColorPalette.shade1, LightColorPalette.shade8)

/** Copies the colours of [other] into [target] in place. */
fun copyNeutralInto(target: NeutralColorState, other: NeutralColorState) {
    target.enabled = other.enabled
    target.selected = other.selected
    target.disabled = other.disabled
}
