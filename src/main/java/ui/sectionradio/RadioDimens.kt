package ui.sectionradio

import androidx.compose.ui.unit.dp

/**
 * Icon sizes used by [RadioSection]: [outerSize] for the start icon and
 * [innerSize] for the end-actionable icon.
 */
internal object RadioDimens {
    /**
     * The start icon is 32dp, including its end gap padding.
     */
    val outerSize = 32.dp
    val innerSize = 26.dp
}
