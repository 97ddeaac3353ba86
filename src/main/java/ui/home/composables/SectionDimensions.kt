/*
 * Holds fixed dp sizes for section layout, exposed only through read-only getter functions.
 */
package ui.home.composables

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SectionDimensions {

    private val minItemHeight: Dp = 46.dp

    private val mediaWidth: Dp = 200.dp

    private val maxContentHeight: Dp = 600.dp

    fun getMediaWidth() = mediaWidth

    fun getMinItemHeight() = minItemHeight

    fun getMaxContentHeight() = maxContentHeight

}
