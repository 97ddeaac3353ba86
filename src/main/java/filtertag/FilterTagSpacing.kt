package filtertag

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Object representing spacing to be used for the [FilterTag].
 */
object FilterTagSpacing {
    /**
     * Value representing the spacing to be used.
     */
    val spacing: Dp get() = SPACING

    /** The size of the tag's icons: the same 16.dp. */
    val iconSize: Dp get() = SPACING


    /**
     * Fixed at 16.dp; every caller of spacing gets this same value.
     */
    private val SPACING: Dp = 16.dp
}
