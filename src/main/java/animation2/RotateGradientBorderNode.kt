/*
 * Draws a modifier's content and then a border coloured by a rotating brush. The element supplies
 * the width, brush, shape and two animated State values. The cached block turns width and shape
 * into pixels and an outline, and the draw lambda reads colour and angle on every frame.
 */
package animation2

import androidx.compose.ui.node.DelegatingNode
import android.graphics.Canvas
import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawModifierNode
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.Dp

class RotateGradientBorderNode(
    width: Dp,
    brushParameter: Brush,
    shapeParameter: Shape,
    animatedOutlineColorParameter: State<Color>,
    angleParameter: State<Float>
) : DelegatingNode() {
    /**
     * Changing width, brush or shape rebuilds the cached outline, while setting an equal value
     * does nothing.
     */
    var width = width
        set(value) {
            if (field != value) {
                field = value
                cacheDrawNode.invalidateDrawCache()
            }
        }
    var brush = brushParameter
        set(value) {
            if (field != value) {
                field = value
                cacheDrawNode.invalidateDrawCache()
            }
        }

    var shape = shapeParameter
        set(value) {
            if (field != value) {
                field = value
                cacheDrawNode.invalidateDrawCache()
            }
        }

    var animatedOutlineColor = animatedOutlineColorParameter
    var angle = angleParameter
    private val cacheDrawNode = delegate(
        CacheDrawModifierNode {
            val width = width.toPx()
            val outline = shape.createOutline(size, layoutDirection, this)
            onDrawWithContent {
                drawRotatingBorder(outline, this@RotateGradientBorderNode, width, this)
            }
        }
    )

    private fun drawRotatingBorder(
        outline: Outline,
        node: RotateGradientBorderNode,
        width: Float,
        scope: ContentDrawScope
    ) {
        scope.drawContent()
        val canvas: Canvas = scope.drawContext.canvas.nativeCanvas
        // This layer holds only the border, so the SrcIn circle below tints just the stroke's
        // pixels and not the content. As the outline colour fades to transparent, the gradient
        // fades with it.
        val dstSaveLayer = canvas.saveLayer(null, null)
        // draw solid border.
        scope.drawOutline(outline, node.animatedOutlineColor.value, style = Stroke(width * 2))

        // rotate the brush border.
        val angle = node.angle.value
        val pivot = scope.center
        val drawContext = scope.drawContext
        val previousSize = drawContext.size
        drawContext.canvas.save()
        try {
            // The brush rotates around the centre. A radius of the full width covers the box at
            // any angle: for example, a 300 by 100 box has a half-diagonal of about 158.
            drawContext.transform.rotate(angle, pivot)
            // draw brush border.
            scope.drawCircle(
                node.brush,
                scope.size.width,
                blendMode = BlendMode.SrcIn
            )
        } finally {
            drawContext.canvas.restore()
            // The size is restored along with the canvas, so later drawing in this scope sees the
            // original bounds.
            drawContext.size = previousSize
        }
        canvas.restoreToCount(dstSaveLayer)
    }
}
