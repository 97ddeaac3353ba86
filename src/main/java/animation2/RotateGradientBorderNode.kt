package animation2

import androidx.compose.ui.node.DelegatingNode
import android.graphics.Canvas
import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawModifierNode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.graphics.f0_2
import app.graphics.g1_2
import app.graphics.n1_2
import app.graphics.n4_2
import app.graphics.u3_2
import app.graphics.v3_2
import app.graphics.x1_2
import androidx.compose.ui.unit.Dp

/**
 * Draws a solid outline plus a rotating brush outline into one offscreen layer, so the blend mode
 * only combines those two.
 */
class RotateGradientBorderNode(
    width: Dp,
    brushParameter: n1_2,
    shapeParameter: n4_2,
    animatedOutlineColorParameter: State<x1_2>,
    angleParameter: State<Float>
) : DelegatingNode() {
    /**
     * Width, brush and shape invalidate the cached draw only when they actually change, so the
     * outline is rebuilt only then.
     */
    var width = width
        set(value) {
            if (field != value) {
                field = value
                cacheDrawNode.s1()
            }
        }
    var brush = brushParameter
        set(value) {
            if (field != value) {
                field = value
                cacheDrawNode.s1()
            }
        }

    var shape = shapeParameter
        set(value) {
            if (field != value) {
                field = value
                cacheDrawNode.s1()
            }
        }

    /**
     * Color and angle are read inside the draw block, so their changes redraw without rebuilding
     * the cached outline.
     */
    var animatedOutlineColor = animatedOutlineColorParameter
    var angle = angleParameter
    private val cacheDrawNode = l3(
        CacheDrawModifierNode {
            // The width is converted to pixels once per cache build, together with the outline for
            // the current size.
            val width = U1(width)
            val outline = shape.a(a(), layoutDirection, this)
            e {
                drawRotatingBorder(outline, this@RotateGradientBorderNode, width, this)
            }
        }
    )

    private fun drawRotatingBorder(
        outline: u3_2,
        node: RotateGradientBorderNode,
        width: Float,
        scope: DrawScope
    ) {
        scope.A2()
        val canvas: Canvas = f0_2.d(scope.Y1().e())
        // The layer keeps the blended brush from mixing with content drawn beneath the border.
        val dstSaveLayer = canvas.saveLayer(null, null)
        // draw solid border.
        v3_2.d(scope, outline, node.animatedOutlineColor.value, style = Stroke(width * 2))

        // rotate the brush border.
        val angle = node.angle.value
        // The brush rotates about the pivot taken from the scope, so the gradient turns in place.
        val pivot = scope.m2()
        val drawContext = scope.Y1()
        val previousSize = drawContext.a()
        // Save and restore bracket the rotation so it never leaks into later drawing, even if
        // drawing throws.
        drawContext.e().t()
        try {
            drawContext.b().h(angle, pivot)
            // draw brush border.
            scope.drawCircle(
                node.brush,
                Float.fromBits((scope.a() shr 32).toInt()),
                blendMode = g1_2.a.z()
            )
        } finally {
            drawContext.e().m()
            // The saved size is put back because the draw context may be changed while the brush
            // is drawn.
            drawContext.f(previousSize)
        }
        canvas.restoreToCount(dstSaveLayer)
    }
}
