/*
 * Draws a vertical dashed line down the horizontal centre of a Canvas. The caller's modifier is
 * the only source of the Canvas size. Dash, gap and thickness are given in dp and converted to
 * pixels inside the draw scope.
 */
package composables

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.ThemeTokens

@Composable
fun DashedDivider(
    thickness: Dp,
    modifier: Modifier = Modifier,
    color: Color = ThemeTokens.colors.border.neutral.subtle,
    phase: Float = 0f,
    dashLength: Dp = DashedDividerDefaults.dashLength,
    gapLength: Dp = DashedDividerDefaults.gapLength,
) {
    Canvas(modifier = modifier) {
        val thicknessPx = thickness.toPx()
        val dashLenPx = dashLength.toPx()
        val gapLenPx = gapLength.toPx()

        // Vertical line through the horizontal centre of the canvas
        val x = size.width / 2
        // The interval array alternates on and off lengths in pixels. With the 4.dp defaults at
        // density 2, this gives 8px dashes and 8px gaps. The phase shifts where this pattern
        // starts along the line.
        drawLine(
            color = color,
            start = Offset(x, 0f),
            end = Offset(size.width / 2, size.height),
            strokeWidth = thicknessPx,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLenPx, gapLenPx), phase)
        )
    }
}

/** The dash pattern of [DashedDivider]. */
object DashedDividerDefaults {
    val dashLength: Dp = 4.dp
    val gapLength: Dp = 4.dp
}
