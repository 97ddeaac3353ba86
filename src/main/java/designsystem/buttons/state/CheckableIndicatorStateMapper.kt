package designsystem.buttons.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import ui.toggle.ToggleState

/**
 * Mapper for [ToggleState] that supports the Checkable and Indicator states.
 *
 * This mapper converts between the string keys ("checkable", "indicator")
 * and [ToggleState.Checkable] and [ToggleState.Indicator].
 *
 * @param onCheckedChanged Callback passed to [ToggleState.Checkable].
 */
class CheckableIndicatorStateMapper(
    private val onCheckedChanged: (Boolean) -> Unit,
) :
    Saver<MutableState<ToggleState>, String> {

    private val checkableKey = "checkable"
    private val indicatorKey = "indicator"

    /**
     * The callback is not saved; restore rebuilds Checkable with the callback given to this
     * mapper. Any key other than "indicator" restores as Checkable.
     */
    override fun restore(value: String): MutableState<ToggleState> {
        return mutableStateOf(
            if (value == indicatorKey) ToggleState.Indicator else ToggleState.Checkable(
                onCheckedChanged
            )
        )
    }

    /**
     * The when has no else branch, so it must cover every ToggleState subtype; a new subtype needs
     * its own key here and in restore.
     */
    override fun SaverScope.save(value: MutableState<ToggleState>): String? = when (value.value) {
        is ToggleState.Checkable -> checkableKey
        ToggleState.Indicator -> indicatorKey
    }
}
