/*
 * Pairs an indicator's background with the content colour drawn over it.
 */
package button.colors

import androidx.compose.ui.graphics.Color

data class IndicatorStyle(val backgroundColor: Color, val contentColor: Color)
