/*
 * Saves which kind of button item a MutableState<ButtonUiItem> holds as a string key, leaving the
 * painter and label out of saved state. On restore, the key selects the item type, and the
 * constructor's painter or label fills it in.
 */
package designsystem.buttons.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.graphics.painter.Painter
import gr.vallarel.designsystem.components.buttons.ButtonUiItem

internal class IconIndicatorStateMapper(
    private val iconPainter: Painter,
    private val indicatorLabel: String,
) :
    Saver<MutableState<ButtonUiItem>, String> {
    private val iconKey = "icon"
    private val indicatorKey = "indicator"

    override fun restore(value: String): MutableState<ButtonUiItem> {
        // Any key other than "icon" restores as the indicator item.
        return mutableStateOf(
            if (value == iconKey) ButtonUiItem.VisualItem.IconItem(iconPainter) else ButtonUiItem.IndicatorItem(indicatorLabel)
        )
    }

    override fun SaverScope.save(value: MutableState<ButtonUiItem>): String? = when (value.value) {
        is ButtonUiItem.IndicatorItem -> {
            indicatorKey
        }

        is ButtonUiItem.VisualItem.IconItem -> {
            iconKey
        }

        else -> {
            // Any other item type saves null, which the Saver contract treats as nothing to save.
            null
        }
    }
}
