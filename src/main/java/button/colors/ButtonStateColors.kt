package button.colors

import app.graphics.Color2

/**
 * Colours for one button in its default, pressed and disabled states.
 */
data class ButtonStateColors(
    val default: Color2,
    val pressed: Color2,
    val disabled: Color2
)
