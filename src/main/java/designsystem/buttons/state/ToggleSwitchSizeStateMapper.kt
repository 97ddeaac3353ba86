package designsystem.buttons.state

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import ui.toggle.ToggleSwitchSize

/** Saves a toggle switch size as "default" or "small"; any other key restores as Default. */
class ToggleSwitchSizeStateMapper : Saver<ToggleSwitchSize, String> {

    private val defaultKey = "default"
    private val smallKey = "small"

    override fun restore(value: String): ToggleSwitchSize =
        if (value == smallKey) ToggleSwitchSize.Small else ToggleSwitchSize.Default

    override fun SaverScope.save(value: ToggleSwitchSize): String = when (value) {
        ToggleSwitchSize.Small -> smallKey
        ToggleSwitchSize.Default -> defaultKey
    }
}
