/*
 * Holds two equal 5 dp gap values in a file-private object.
 */
package composables

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private object SliderSpacing {
    val trackGap: Dp = 5.dp
    val thumbGap: Dp = 5.dp
}
