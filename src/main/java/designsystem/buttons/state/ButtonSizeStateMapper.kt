package designsystem.buttons.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import app.ui.checkbox.CheckboxSize

/**
 * Mapper for [CheckboxSize] that supports Default and Small states.
 *
 * This mapper converts between string keys ("default", "small") and
 * [CheckboxSize] instances.
 */
class ButtonSizeStateMapper :
    Saver<MutableState<CheckboxSize>, String> {

    private val defaultKey = "default"
    private val smallKey = "small"

    /**
     * Any key other than "small", including an unknown one, restores as Default.
     */
    override fun restore(value: String): MutableState<CheckboxSize> {
        return mutableStateOf(
            when (value) {
                smallKey -> CheckboxSize.Small
                else -> CheckboxSize.Default
            }
        )
    }

    /**
     * The when has no else branch, so a new CheckboxSize value needs a key here and a case in
     * restore.
     */
    override fun SaverScope.save(value: MutableState<CheckboxSize>): String? = when (value.value) {
        CheckboxSize.Small -> smallKey
        CheckboxSize.Default -> defaultKey
    }
}
