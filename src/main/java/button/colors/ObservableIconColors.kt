/*
 * Stores default, pressed and disabled icon colours as Compose mutable state, each rebuilt from
 * its raw value; the getters read that state, so composition tracks them.
 */
package button.colors

import androidx.compose.runtime.mutableStateOf
import app.graphics.Color2

class ObservableIconColors(
    defaultColor: Color2,
    pressedColor: Color2,
    disabledColor: Color2
) {


    private val _defaultColor = mutableStateOf(Color2(defaultColor.value))

    private val _pressedColor = mutableStateOf(Color2(pressedColor.value))

    private val _disabledColor = mutableStateOf(Color2(disabledColor.value))

    val defaultColor: Color2
        get() = _defaultColor.value

    val disabledColor: Color2
        get() = _disabledColor.value

}
