/*
 * Draws a rounded surface with a triangular tail, as an outline that points towards an anchor
 * given in the coordinates of a container rectangle. createOutline converts the dp sizes to pixels
 * and finds the point on the container's edge nearest the anchor. It picks a side from that point,
 * shrinks the surface by the tail height on that side and appends a triangle subpath there. It
 * also writes the tail's dp padding into Compose state, so readers of padding see the value set by
 * the most recent outline build. When either the anchor or the container bounds is zero, the shape
 * is a plain rounded rectangle and padding keeps its previous value.
 */
package app.ui.deals

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.boundingRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import app.visibility.nearestPointOnRectEdge

/**
 * A custom [Shape] that presents a rounded rectangle surface
 * with a triangular tail pointing towards [anchor].
 */
internal class CalloutShape(
    private val offset: DpSize,
    private val containerBounds: Rect,
    private val anchor: Offset,
    private val cornerRadius: Dp
) : Shape {

    // Padding taken up by the tail on the side where it is drawn.
    private val cornerState = mutableStateOf(PaddingValues(Dp.Hairline))

    /**
     * Backed by snapshot state, so composables reading this recompose once createOutline sets a
     * new side; it is Dp.Hairline until an outline with a tail has been built.
     */
    val padding: PaddingValues
        get() = cornerState.value

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // The offset's width becomes the tail base and its height the tail height, so at density 2
        // an offset of 12dp by 8dp gives base 24px and height 16px.
        val tailSize = with(density) { offset.toSize() }.let { TailSize(it.width, it.height) }
        val radius = with(density) { cornerRadius.toPx() }
        val corner = CornerRadius(radius)
        val rect = RoundRect(Rect(Offset.Zero, size), corner)
        // Without an anchor or container there is no side to choose, so no tail is drawn and
        // setCorners is not called.
        return if (anchor == Offset.Zero || containerBounds == Rect.Zero) {
            Outline.Rounded(rect)
        } else {
            val outlinePosition = nearestPointOnRectEdge(anchor, containerBounds)
            // The side is chosen by exact coordinate matches in findNearestSideTo, so the chosen
            // side depends on the point lying exactly on one of the rectangle's edge values.
            val side = containerBounds.findNearestSideTo(outlinePosition)
            // Both dimensions subtract the tail height, because the tail sticks out perpendicular
            // to whichever side is chosen. With size 200x100 and a 16px tail, this gives 184 and
            // 84. The coercion keeps them at zero when the shape is smaller than the tail.
            val rectWidth = (size.width - tailSize.height).coerceAtLeast(0f)
            val rectHeight = (size.height - tailSize.height).coerceAtLeast(0f)

            // The padding uses offset.height in dp, the same tail height the path uses in pixels,
            // so content can be inset by exactly the space the tail occupies.
            setCorners(
                when (side) {
                    TailSide.Top -> PaddingValues(top = offset.height)
                    TailSide.Bottom -> PaddingValues(bottom = offset.height)
                    TailSide.Left -> PaddingValues(start = offset.height)
                    TailSide.Right -> PaddingValues(end = offset.height)
                }
            )

            // For Top and Left the surface is pushed away from the origin to leave the tail's
            // space before it. For Bottom and Right that space is left after the surface.
            val surfaceOffset = when (side) {
                TailSide.Bottom, TailSide.Right -> Offset.Zero
                TailSide.Top -> Offset(0f, tailSize.height)
                TailSide.Left -> Offset(tailSize.height, 0f)
            }

            val surfaceSize = when (side) {
                TailSide.Top, TailSide.Bottom -> Size(size.width, rectHeight)
                TailSide.Left, TailSide.Right -> Size(rectWidth, size.height)
            }

            val surfaceBounds = RoundRect(Rect(surfaceOffset, surfaceSize), corner)
            // Clamping keeps the tail's position on the surface's bounding rectangle even when the
            // edge point lies outside it.
            val anchorInSurface = Offset(
                outlinePosition.x.coerceIn(surfaceBounds.boundingRect.left, surfaceBounds.boundingRect.right),
                outlinePosition.y.coerceIn(surfaceBounds.boundingRect.top, surfaceBounds.boundingRect.bottom)
            )

            // The path holds two subpaths, the rounded rectangle and a triangle that close()
            // finishes back at its moveTo point. Together they form the filled outline.
            val path = Path().apply {
                addRoundRect(surfaceBounds)
                when (side) {
                    TailSide.Top -> {
                        moveTo(anchorInSurface.x - tailSize.base / 2, surfaceBounds.boundingRect.top)
                        relativeLineTo(-tailSize.base / 2, -tailSize.height)
                        relativeLineTo(-tailSize.base / 2, tailSize.height)
                        close()
                    }

                    TailSide.Bottom -> {
                        moveTo(anchorInSurface.x - tailSize.base / 2, surfaceBounds.boundingRect.bottom)
                        relativeLineTo(-tailSize.base, 0f)
                        relativeLineTo(tailSize.base / 2, tailSize.height)
                        close()
                    }

                    TailSide.Left -> {
                        moveTo(surfaceBounds.boundingRect.left, anchorInSurface.y + tailSize.base)
                        relativeLineTo(0f, -tailSize.base)
                        relativeLineTo(-tailSize.height, tailSize.base / 2)
                        close()
                    }

                    TailSide.Right -> {
                        moveTo(surfaceBounds.boundingRect.right, anchorInSurface.y)
                        relativeLineTo(0f, tailSize.base)
                        relativeLineTo(tailSize.height, -tailSize.base / 2)
                        close()
                    }
                }
            }
            Outline.Generic(path)
        }
    }

    // Corners resolve to the top or bottom side.
    private fun Rect.findNearestSideTo(point: Offset): TailSide {
        // A point that matches no edge exactly falls through to Top.
        return when {
            point.x == left && point.y == top -> TailSide.Top
            point.x == right && point.y == top -> TailSide.Top
            point.x == left && point.y == bottom -> TailSide.Bottom
            point.x == right && point.y == bottom -> TailSide.Bottom
            point.x == left -> TailSide.Left
            point.x == right -> TailSide.Right
            point.y == top -> TailSide.Top
            point.y == bottom -> TailSide.Bottom
            else -> TailSide.Top
        }
    }

    /**
     * This is the only writer of cornerState, and it is reached only from the tail branch of
     * createOutline.
     */
    private fun setCorners(padding: PaddingValues) {
        cornerState.value = padding
    }

    /**
     * Dimensions of the callout's tail in pixels.
     *
     * @property base Length of the tail along the surface's edge.
     * @property height How far the tail extends from the surface.
     */
    private data class TailSize(val base: Float, val height: Float)

    private enum class TailSide { Top, Bottom, Left, Right }
}
