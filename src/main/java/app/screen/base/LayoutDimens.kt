/*
 * Keeps fixed row measurements behind getters that return private constants, so callers can read
 * them but not replace them.
 */
package app.screen.base

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The anchored navigation's row sizes; the values are exposed only through read-only getters.
 */
internal object LayoutDimens {

    private val ROW_HEIGHT = 64.dp
    private val DIVIDER_WIDTH = 1.dp
    private val STROKE_WIDTH = 2.dp

    val rowHeight: Dp
        get() = ROW_HEIGHT
    val dividerWidth: Dp
        get() = DIVIDER_WIDTH
    val strokeWidth: Dp
        get() = STROKE_WIDTH

    /**
     * Keys 1 through 6 each map to one label; any other id has no entry.
     */
    private val labelsById = hashMapOf<Int, String>(
        1 to "Κινητά Τηλέφωνα",
        2 to "Τηλεοράσεις",
        3 to "Φορητοί Υπολογιστές",
        4 to "Κλιματιστικά",
        5 to "Πλυντήρια Ρούχων",
        6 to "Ψυγεία",
    )

}
