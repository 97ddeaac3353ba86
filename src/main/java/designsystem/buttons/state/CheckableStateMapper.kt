package designsystem.buttons.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import app.ui.checkbox.MarkState

/**
 * Mapper for [MarkState] that supports the Checkable and Indicator states.
 *
 * This mapper converts between the string keys ("checkable", "indicator")
 * and [MarkState.Checkable] and [MarkState.Indicator].
 *
 * @param onCheckedChanged Callback passed to [MarkState.Checkable].
 */
class CheckableStateMapper(
    private val onCheckedChanged: (Boolean) -> Unit,
) :
    Saver<MutableState<MarkState>, String> {

    private val checkableKey = "checkable"
    private val indicatorKey = "indicator"

    /**
     * The callback is not saved; restore rebuilds Checkable with the callback given to this
     * mapper. Any key other than "indicator" restores as Checkable.
     */
    override fun restore(value: String): MutableState<MarkState> {
        return mutableStateOf(
            if (value == indicatorKey) MarkState.Indicator else MarkState.Checkable(
                onCheckedChanged
            )
        )
    }

    /**
     * The when has no else branch, so every MarkState subtype needs its own key here and a match
     * in restore.
     */
    override fun SaverScope.save(value: MutableState<MarkState>): String? = when (value.value) {
        is MarkState.Checkable -> checkableKey
        MarkState.Indicator -> indicatorKey
    }
}
