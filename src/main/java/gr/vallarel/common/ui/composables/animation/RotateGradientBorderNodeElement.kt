/*
 * Supplies a Compose modifier element that creates and refreshes a RotateGradientBorderNode from a
 * RotateGradientBorderState, a shape and a stroke width. Compose compares elements by equals and
 * hashCode. It calls create once for a new node, and it calls update on the existing node when the
 * element differs. The brush, color and rotation that reach the node all come from the state.
 */
package gr.vallarel.common.ui.composables.animation

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp
import gradientborder.RotateGradientBorderNode
import gradientborder.RotateGradientBorderState

class RotateGradientBorderNodeElement(
    private val state: RotateGradientBorderState,
    private val shape: Shape,
    private val strokeWidth: Dp,
) : ModifierNodeElement<RotateGradientBorderNode>() {
    /**
     * Compose can skip update only when all three fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? RotateGradientBorderNodeElement ?: return false
        return state == otherModifier.state &&
            shape == otherModifier.shape &&
            strokeWidth == otherModifier.strokeWidth
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + shape.hashCode()
        result = 31 * result + strokeWidth.hashCode()
        return result
    }

    override fun toString(): String =
        "RotateGradientBorderNodeElement(state=$state, shape=$shape, strokeWidth=$strokeWidth)"

    override fun create() = RotateGradientBorderNode(
        strokeWidth = strokeWidth,
        brush = state.brush,
        shape = shape,
        colorState = state.color,
        rotationState = state.rotation,
    )

    /**
     * Stroke width, shape and brush are written only when they differ, while color and rotation
     * are always reassigned from the state.
     */
    override fun update(node: RotateGradientBorderNode) {
        if (strokeWidth != node.strokeWidth) {
            node.strokeWidth = strokeWidth
        }
        if (shape != node.shape) {
            node.shape = shape
        }

        if (state.brush != node.brush) {
            node.brush = state.brush
        }
        node.color = state.color
        node.rotation = state.rotation
    }
}
