/*
 * Holds text colours for the default, pressed and disabled states in Compose mutable state, each
 * copied into a new Color2, and exposes only the default through a state-reading getter.
 */
package button.colors

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import app.graphics.Color2

class ObservableTextColor(defaultColor: Color2, pressedColor: Color2, disabledColor: Color2) {


    private val _defaultColor = mutableStateOf(Color2(defaultColor.value))

    private val _pressedColor = mutableStateOf(Color2(pressedColor.value))

    private val _disabledColor = mutableStateOf(Color2(disabledColor.value))

    val defaultColor: Color2
        get() = _defaultColor.value

    /**
     * The toLong call keeps the bits of the unsigned packed value, so the palette colour's packing
     * reaches Color2 unchanged.
     */
    companion object {
        /** Takes Compose colours, as the colour palettes hold them, packed into [Color2]. */
        operator fun invoke(defaultColor: Color, pressedColor: Color, disabledColor: Color) = ObservableTextColor(
            Color2(defaultColor.value.toLong()), Color2(pressedColor.value.toLong()), Color2(disabledColor.value.toLong())
        )
    }
}
