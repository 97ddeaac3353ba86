/*
 * Fixed expanded and collapsed heights of the home top bar: 432dp and 296dp.
 */
package gr.vallarel.ui.home

import androidx.compose.ui.unit.dp

internal object HomeTopBarDimensions {
    private val expandedHeight = 432.dp
    private val collapsedHeight = 296.dp

    fun getExpandedHeight() = expandedHeight
    fun getCollapsedHeight() = collapsedHeight
}
