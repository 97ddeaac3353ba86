/*
 * Draws borders on chosen sides of Compose content. createBorder turns a width, color and side set
 * into a Border. The borderSides modifier clips to a shape, then on each draw pass renders the
 * content and each side with a non-zero width. Rounded outlines get straight segments plus corner
 * arcs. Rectangle and generic outlines get plain edge rects. Start and End map to left or right
 * from the layout direction, and stroke widths are rounded to whole pixels.
 */
package ui.borders

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.round

/**
 * Sides not in the collection get a 0.dp transparent stroke, so an empty collection or a 0.dp
 * width gives a Border whose isEmpty is true.
 */
fun createBorder(width: Dp, color: Color, sides: Collection<Side>): Border {
    val top = if (sides.contains(Side.Top)) BorderStroke(width, color) else BorderStroke(0.dp, Color.Transparent)
    val bottom = if (sides.contains(Side.Bottom)) BorderStroke(width, color) else BorderStroke(0.dp, Color.Transparent)
    val start = if (sides.contains(Side.Start)) BorderStroke(width, color) else BorderStroke(0.dp, Color.Transparent)
    val end = when {
        sides.contains(Side.End) -> BorderStroke(width, color)
        else -> BorderStroke(0.dp, Color.Transparent)
    }

    return Border(top = top, bottom = bottom, start = start, end = end)
}

/**
 * clip comes before drawWithContent, so the border is drawn inside the clip and the outer half of
 * each edge-centred stroke is cut away. remember keys on border and shape, so the lambda is
 * rebuilt only when either changes.
 */
fun Modifier.borderSides(shape: Shape, border: Border): Modifier = composed {
    clip(shape)
        .drawWithContent(
            remember<ContentDrawScope.() -> Unit>(border, shape) {
                { drawBorderContent(border, shape) }
            }
        )
}

private fun ContentDrawScope.drawBorderContent(border: Border, shape: Shape) {
    if (border.isEmpty) {
        drawContent()
        return
    }

    // Content is drawn first so the border strokes land on top of it.
    drawContent()

    val outline = shape.createOutline(size, layoutDirection, this)
    val isLtr = layoutDirection == LayoutDirection.Ltr

    // Only Rounded outlines use corner radii; Generic paths fall back to straight edges, and the
    // clip gives the visible shape.
    when (outline) {
        is Outline.Rounded -> drawRoundedBorder(outline.roundRect, border, isLtr)
        is Outline.Rectangle, is Outline.Generic -> drawRectBorder(border, isLtr)
    }
}

private fun DrawScope.drawRoundedBorder(
    rr: RoundRect,
    border: Border,
    isLtr: Boolean
) {
    drawRoundedTop(rr, border.top)
    drawRoundedBottom(rr, border.bottom)
    drawRoundedVertical(rr, border.start, isStart = true, isLtr = isLtr)
    drawRoundedVertical(rr, border.end, isStart = false, isLtr = isLtr)
}

private fun DrawScope.drawRectBorder(border: Border, isLtr: Boolean) {
    drawHorizontalSide(border.top, isTop = true)
    drawHorizontalSide(border.bottom, isTop = false)
    drawVerticalSide(border.start, isStart = true, isLtr)
    drawVerticalSide(border.end, isStart = false, isLtr)
}

/**
 * Draws a line along y = 0 between the corner radii; its square cap extends each end by half the
 * stroke. A corner arc is added only when both of that corner's radii are positive. The arcs sweep
 * clockwise from 180° to 270° and from 270° to 360°, each in a box twice the radius.
 */
private fun DrawScope.drawRoundedTop(rr: RoundRect, s: BorderStroke) {
    if (s.width == 0.dp) return

    val w = snapToPixel(s.width.toPx())
    val width = size.width

    // Straight segment between the two top corners
    drawLine(
        brush = s.brush,
        start = Offset(rr.topLeftCornerRadius.x, 0f),
        end = Offset(width - rr.topRightCornerRadius.x, 0f),
        strokeWidth = w,
        cap = StrokeCap.Square
    )

    if (rr.topLeftCornerRadius.x > 0f && rr.topLeftCornerRadius.y > 0f) {
        drawArc(
            brush = s.brush,
            startAngle = 180f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(0f, 0f),
            size = Size(rr.topLeftCornerRadius.x * 2f, rr.topLeftCornerRadius.y * 2f),
            style = Stroke(width = w, cap = StrokeCap.Butt)
        )
    }

    if (rr.topRightCornerRadius.x > 0f && rr.topRightCornerRadius.y > 0f) {
        drawArc(
            brush = s.brush,
            startAngle = 270f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(width - rr.topRightCornerRadius.x * 2f, 0f),
            size = Size(rr.topRightCornerRadius.x * 2f, rr.topRightCornerRadius.y * 2f),
            style = Stroke(width = w, cap = StrokeCap.Butt)
        )
    }
}

/**
 * Mirrors drawRoundedTop at y = height. The bottom-left arc sweeps 90° to 180° and the
 * bottom-right arc 0° to 90°, each box resting on the bottom edge.
 */
private fun DrawScope.drawRoundedBottom(rr: RoundRect, s: BorderStroke) {
    if (s.width == 0.dp) return

    val w = snapToPixel(s.width.toPx())
    val width = size.width
    val height = size.height

    // Straight segment between the two bottom corners
    drawLine(
        brush = s.brush,
        start = Offset(rr.bottomLeftCornerRadius.x, height),
        end = Offset(width - rr.bottomRightCornerRadius.x, height),
        strokeWidth = w,
        cap = StrokeCap.Square
    )

    if (rr.bottomLeftCornerRadius.x > 0f && rr.bottomLeftCornerRadius.y > 0f) {
        drawArc(
            brush = s.brush,
            startAngle = 90f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(0f, height - rr.bottomLeftCornerRadius.y * 2f),
            size = Size(rr.bottomLeftCornerRadius.x * 2f, rr.bottomLeftCornerRadius.y * 2f),
            style = Stroke(width = w, cap = StrokeCap.Butt)
        )
    }

    if (rr.bottomRightCornerRadius.x > 0f && rr.bottomRightCornerRadius.y > 0f) {
        drawArc(
            brush = s.brush,
            startAngle = 0f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(
                width - rr.bottomRightCornerRadius.x * 2f,
                height - rr.bottomRightCornerRadius.y * 2f
            ),
            size = Size(rr.bottomRightCornerRadius.x * 2f, rr.bottomRightCornerRadius.y * 2f),
            style = Stroke(width = w, cap = StrokeCap.Butt)
        )
    }
}

/**
 * Draws only the straight part of the start or end edge; the corner curves come from the top and
 * bottom arcs.
 */
private fun DrawScope.drawRoundedVertical(
    rr: RoundRect,
    s: BorderStroke,
    isStart: Boolean,
    isLtr: Boolean
) {
    if (s.width == 0.dp) return

    val w = snapToPixel(s.width.toPx())
    val width = size.width
    val height = size.height
    val half = w / 2f

    // Start is the left edge in LTR and end is the left edge in RTL; every other case uses the
    // right edge.
    val edgeX = when {
        isStart && isLtr -> 0f
        !isStart && !isLtr -> 0f
        else -> width
    }
    val leftPadding = snapToPixel(edgeX - half)

    val topRadius = when {
        isStart && isLtr -> rr.topLeftCornerRadius
        !isStart && isLtr -> rr.topRightCornerRadius
        isStart && !isLtr -> rr.topRightCornerRadius
        else -> rr.topLeftCornerRadius
    }
    val bottomRadius = when {
        isStart && isLtr -> rr.bottomLeftCornerRadius
        !isStart && isLtr -> rr.bottomRightCornerRadius
        isStart && !isLtr -> rr.bottomRightCornerRadius
        else -> rr.bottomLeftCornerRadius
    }

    // Vertical segment spans only the part between the corner arcs
    val top = ((if (topRadius.y > 0f) topRadius.y else 0f) - half).coerceAtLeast(0f)
    // Each end reaches half a stroke past where the arc ends, so the rect overlaps the arcs, and
    // it is clamped to the view. Example: height 100, stroke 4 (half 2), both radii 10 gives top
    // 8, bottom min(92, 100) = 92, length 84, with x from -2 on the left edge.
    val length = (((if (bottomRadius.y > 0f) height - bottomRadius.y else height) + half)
        .coerceAtMost(height) - top).coerceAtLeast(0f)

    // Length is zero when the radii cover the whole height; nothing is drawn then.
    if (length > 0f) {
        drawRect(
            brush = s.brush,
            topLeft = Offset(leftPadding, top),
            size = Size(w, length)
        )
    }
}

/**
 * Draws a full-width rect centred on y = 0 or y = height. A 3px stroke spans -1.5 to 1.5, and the
 * clip keeps only the inner half.
 */
private fun DrawScope.drawHorizontalSide(s: BorderStroke, isTop: Boolean) {
    if (s.width == 0.dp) return

    val strokePx = snapToPixel(s.width.toPx())
    val y = if (isTop) -strokePx / 2f else size.height - strokePx / 2f

    drawRect(
        brush = s.brush,
        topLeft = Offset(0f, y),
        size = Size(size.width, strokePx)
    )
}

/**
 * Same as drawHorizontalSide for the left or right edge, with start and end resolved through isLtr
 * as in drawRoundedVertical.
 */
private fun DrawScope.drawVerticalSide(
    s: BorderStroke,
    isStart: Boolean,
    isLtr: Boolean
) {
    if (s.width == 0.dp) return

    val strokePx = snapToPixel(s.width.toPx())
    val x = when {
        isStart && isLtr -> -strokePx / 2f
        !isStart && !isLtr -> -strokePx / 2f
        else -> size.width - strokePx / 2f
    }

    drawRect(
        brush = s.brush,
        topLeft = Offset(x, 0f),
        size = Size(strokePx, size.height)
    )
}

/**
 * kotlin.math.round rounds halves to even, so 2.5 becomes 2 and 3.5 becomes 4.
 */
private fun snapToPixel(v: Float): Float = round(v)
