/*
 * Saves a button's MutableState<ButtonState> as a single Boolean and rebuilds the state from it on
 * restore.
 */
package designsystem.buttons.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import gr.vallarel.designsystem.components.buttons.ButtonState

internal class ButtonCheckedStateMapper :
    Saver<MutableState<ButtonState>, Boolean> {
    override fun restore(value: Boolean): MutableState<ButtonState> {
        return mutableStateOf(
            if (value) ButtonState.Default else ButtonState.Disabled
        )
    }

    override fun SaverScope.save(value: MutableState<ButtonState>): Boolean {
        // Every state other than Disabled saves as true and restores as Default; for example, a
        // saved false restores as Disabled.
        return value.value != ButtonState.Disabled
    }
}
