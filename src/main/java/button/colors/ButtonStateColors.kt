package button.colors

import androidx.compose.ui.graphics.Color

/**
 * Colours for one button in its default, pressed and disabled states.
 */
data class ButtonStateColors(
    val default: Color,
    val pressed: Color,
    val disabled: Color
) {
    /** The same colours under the names the design-kit buttons read. */
    val defaultColor: Color get() = default
    val disabledColor: Color get() = disabled
}
