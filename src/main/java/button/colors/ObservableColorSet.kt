/*
 * Keeps a button's default, pressed and disabled colours in Compose mutable state, so composables
 * reading the getters are tracked and recompose on change.
 */
package button.colors

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import app.graphics.Color2

class ObservableColorSet(defaultColor: Color2, pressedColor: Color2, disabledColor: Color2) {


    /**
     * Each argument is rebuilt as a new Color2 from its raw value before it is stored.
     */
    private val _defaultColor = mutableStateOf(Color2(defaultColor.value))

    private val _pressedColor = mutableStateOf(Color2(pressedColor.value))

    private val _disabledColor = mutableStateOf(Color2(disabledColor.value))

    val defaultColor: Color2
        get() = _defaultColor.value

    val disabledColor: Color2
        get() = _disabledColor.value

    /**
     * Compose's packed value is unsigned; toLong keeps its bits, so the Color2 gets the same
     * packing.
     */
    companion object {
        /** Takes Compose colours, as the colour palettes hold them, packed into [Color2]. */
        operator fun invoke(defaultColor: Color, pressedColor: Color, disabledColor: Color) = ObservableColorSet(
            Color2(defaultColor.value.toLong()), Color2(pressedColor.value.toLong()), Color2(disabledColor.value.toLong())
        )
    }
}
