/*
 * Builds the animated button colour holders, each from three palette entries given in default,
 * pressed and disabled order.
 */
package button.colors

import app.color.scale.FourColorPalette
import app.color.scale.FourColorPaletteB
import app.color.scale.FourShadePalette
import app.color.scale.PairColorPalette

fun primaryAnimatedColors() = ObservableColorSet(
        FourColorPalette.level2,
        FourColorPalette.level1,
        FourColorPaletteB.accent3
)

/**
 * All three states get the same shade, so this text colour does not change with the button's
 * state.
 */
fun animatedTextColor() = ObservableTextColor(
    PairColorPalette.shade1,
    PairColorPalette.shade1,
    PairColorPalette.shade1
)


fun outlinedAnimatedColors() = ObservableColorSet(
    FourShadePalette.shade1,
    FourShadePalette.shade3,
    FourShadePalette.shade0
)

fun ghostAnimatedTextColor() = ObservableTextColor(
    PairColorPalette.shade1,
    PairColorPalette.shade1,
    PairColorPalette.shade1
)
