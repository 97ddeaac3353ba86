/*
 * Outlines a rounded rectangle whose top and bottom edges each dip inward at the same horizontal
 * point, for use as a Compose Shape. createOutline converts the Dp parameters to pixels with the
 * given density and places the notch center from arrowOffset or from a fraction of the width. It
 * then traces one closed path clockwise, starting just right of the top-left corner.
 * layoutDirection is never read, so the notch keeps the same x in right-to-left layouts.
 */
package ui.coupons

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class NotchedBubbleShape(
    private val cornerRadius: Dp = 12.dp,
    private val arrowWidth: Dp = 12.dp,
    private val arrowCornerRadius: Dp = 12.dp,
    private val arrowOffset: Float? = null
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val cornerRadiusPx = with(density) { cornerRadius.toPx() }
        val arrowWidthPx = with(density) { arrowWidth.toPx() }
        // arrowCornerRadius serves as the notch depth, so each dip reaches that many pixels inward
        // from its edge.
        val arrowDepthPx = with(density) { arrowCornerRadius.toPx() }
        val width = size.width
        val height = size.height
        // arrowOffset is an x position in pixels, not Dp. Without it, the notch sits at 25.8% of
        // the width; for example, a width of 300 px gives x = 77.4.
        val notchCenter = arrowOffset ?: (width * 0.258f)
        // The notch spans arrowWidth on each side of its center, and its control points sit
        // halfway out. For example, a center of 77.4 with a width of 12 gives a start of 65.4,
        // controls at 71.4 and 83.4, and an end of 89.4.
        val notchStart = notchCenter - arrowWidthPx
        val halfArrowWidth = arrowWidthPx / 2f
        val notchStartControl = notchCenter - halfArrowWidth
        val notchEndControl = halfArrowWidth + notchCenter
        val notchEnd = notchCenter + arrowWidthPx

        // Rounded rectangle with a notch cut into the top and the bottom edge at notchCenter.
        val path = Path().apply {
            moveTo(cornerRadiusPx, 0f)
            lineTo(notchStart, 0f)
            // Two cubic curves form the top notch: the first bends down to the tip at
            // arrowDepthPx, and the second returns to the edge at notchEnd.
            cubicTo(notchStartControl, 0f, notchCenter, 0f, notchCenter, arrowDepthPx)
            cubicTo(notchCenter, 0f, notchEndControl, 0f, notchEnd, 0f)
            lineTo(width - cornerRadiusPx, 0f)
            // Each corner is a quadratic curve with the corner point as its control, giving an
            // approximate quarter round of cornerRadius.
            quadraticTo(width, 0f, width, cornerRadiusPx)
            lineTo(width, height - cornerRadiusPx)
            quadraticTo(width, height, width - cornerRadiusPx, height)
            lineTo(notchEnd, height)
            // The bottom notch mirrors the top one, traced right to left, and its tip sits at
            // height minus arrowDepthPx.
            cubicTo(notchEndControl, height, notchCenter, height, notchCenter, height - arrowDepthPx)
            cubicTo(notchCenter, height, notchStartControl, height, notchStart, height)
            lineTo(cornerRadiusPx, height)
            quadraticTo(0f, height, 0f, height - cornerRadiusPx)
            lineTo(0f, cornerRadiusPx)
            quadraticTo(0f, 0f, cornerRadiusPx, 0f)
            close()
        }

        return Outline.Generic(path)
    }
}
