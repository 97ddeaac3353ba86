/*
 * Fixed dimensions for the two switch sizes and the border stroke, exposed through read-only
 * getters that ToggleSwitchSize and the drawing code read.
 */
package ui.toggle

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

object ToggleSwitchDefaults {
    /**
     * The default thumb leaves (28 − 20) / 2 = 4 dp above and below it, and the small thumb leaves
     * 3 dp.
     */
    private val DefaultSize = DpSize(width = 56.dp, height = 28.dp)
    private val SmallSize = DpSize(width = 40.dp, height = 20.dp)
    private val BorderWidth = 1.dp

    private val DefaultThumbSize = 20.dp
    private val SmallThumbSize = 14.dp

    val defaultSize: DpSize
        get() = DefaultSize

    val smallSize: DpSize
        get() = SmallSize

    val borderWidth: Dp
        get() = BorderWidth

    val defaultThumbSize: Dp
        get() = DefaultThumbSize

    val smallThumbSize: Dp
        get() = SmallThumbSize
}
