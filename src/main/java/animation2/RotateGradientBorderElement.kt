/*
 * Modifier element that builds a RotateGradientBorderNode from a RotateGradientBorderState, a
 * shape and a width. Compose calls create for a new node and, when a new element is not equal to
 * the old one by equals and hashCode, calls update on the existing node to pass in the changed
 * values.
 */
package animation2

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

class RotateGradientBorderElement(
    private val state: RotateGradientBorderState,
    private val shape: Shape,
    private val width: Dp
) : ModifierNodeElement<RotateGradientBorderNode>() {
    override fun create() =
        RotateGradientBorderNode(width, state.brush, shape, state.colorState, state.angleState)

    override fun update(node: RotateGradientBorderNode) {
        if (node.width != width) {
            node.width = width
        }

        if (node.shape != shape) {
            node.shape = shape
        }

        if (node.brush != state.brush) {
            node.brush = state.brush
        }

        // The State objects are swapped without invalidating the draw cache, because the node
        // reads their values only while drawing.
        node.apply {
            animatedOutlineColor = state.colorState
            angle = state.angleState
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RotateGradientBorderElement) return false

        // State equality compares only the animation, so a state rebuilt for the same animation
        // counts as equal here.
        if (state != other.state) return false
        if (shape != other.shape) return false
        if (width != other.width) return false

        return true
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + shape.hashCode()
        result = 31 * result + width.hashCode()
        return result
    }

    override fun toString(): String {
        return "RotateGradientBorderNodeElement(" +
                "state=$state, " +
                "shape=$shape, " +
                "strokeWidth=$width" +
                ")"
    }
}
