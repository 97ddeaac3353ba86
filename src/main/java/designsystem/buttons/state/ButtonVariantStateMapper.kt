package designsystem.buttons.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import ui.toggle.ToggleSwitchSize

/**
 * Mapper for [ToggleSwitchSize] that supports Default and Small states.
 *
 * This mapper converts between string keys ("default", "small") and
 * [ToggleSwitchSize] instances.
 */
class ButtonVariantStateMapper :
    Saver<MutableState<ToggleSwitchSize>, String> {

    private val defaultKey = "default"
    private val smallKey = "small"

    /**
     * Any key other than "small", including an unknown one, restores as DefaultSize.
     */
    override fun restore(value: String): MutableState<ToggleSwitchSize> {
        return mutableStateOf(
            when (value) {
                smallKey -> ToggleSwitchSize.Small
                else -> ToggleSwitchSize.Default
            }
        )
    }

    /**
     * The when has no else branch, so a new ToggleSwitchSize value needs a key here and a case in
     * restore.
     */
    override fun SaverScope.save(value: MutableState<ToggleSwitchSize>): String = when (value.value) {
        ToggleSwitchSize.Small -> smallKey
        ToggleSwitchSize.Default -> defaultKey
    }
}
