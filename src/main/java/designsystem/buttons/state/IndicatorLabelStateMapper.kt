package designsystem.buttons.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import gr.vallarel.designsystem.components.buttons.ButtonUiItem

/**
 * A set indicator saves the fixed key and no indicator saves nothing (the state starts empty again);
 * the label itself is never saved and comes from the
 * constructor on restore.
 */
internal class IndicatorLabelStateMapper(
    private val indicatorLabel: String,
) :
    Saver<MutableState<ButtonUiItem.IndicatorItem?>, String> {
    private val indicatorKey = "indicator"

    /**
     * The saved value is ignored, so restore always yields an IndicatorItem with the current
     * indicatorLabel.
     */
    override fun restore(value: String): MutableState<ButtonUiItem.IndicatorItem?> {
        return mutableStateOf(ButtonUiItem.IndicatorItem(indicatorLabel))
    }

    override fun SaverScope.save(value: MutableState<ButtonUiItem.IndicatorItem?>): String? {
        return if (value.value == null) null else indicatorKey
    }
}
