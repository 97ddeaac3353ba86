/*
 * Measures the child with the incoming constraints and gives the measured size and constraints to
 * the anchors function. The returned anchors and value are pushed into the AnchoredState. The node
 * then takes the child's size. When placing, the child is shifted along one axis only: to the
 * target anchor's position in lookahead passes, and to the state's current offset in all other
 * passes. The setters swap state, anchors or orientation on a node that already exists.
 */
package layout.anchored

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

/**
 * Layout modifier node that updates the anchors of [state] from the measured size and places
 * its content at the state's offset along [orientation].
 */
internal class AnchoredLayoutNode<T>(
    private var state: AnchoredState<T>,
    private var anchors: Function2<IntSize, Constraints, Pair<Anchors<T>, T>>,
    private var orientation: Orientation
) : Modifier.Node(), LayoutModifierNode {
    /**
     * Set by the first lookahead measure, after which it stays true; regular passes leave it
     * unchanged.
     */
    private var anchorsReady: Boolean = false

    /**
     * Clearing the flag lets a reused node update its anchors again in its next lookahead pass.
     */
    override fun onReset() {
        anchorsReady = false
    }

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable: Placeable = measurable.measure(constraints)
        // Outside lookahead the anchors are always recomputed; during lookahead only until
        // a lookahead pass has updated them once.
        if (!isLookingAhead || !anchorsReady) {
            // first is the anchor set and second is the value given to updateAnchors with it.
            val initial = anchors(IntSize(placeable.width, placeable.height), constraints)
            state.updateAnchors(initial.first, initial.second)
        }
        // A lookahead pass sets the flag, and a regular pass never clears it.
        anchorsReady = isLookingAhead || anchorsReady
        return layout(
            placeable.width,
            placeable.height
        ) {
            placeWithAnchor(this@measure, this@AnchoredLayoutNode, placeable, this)
        }
    }

    /**
     * Only stores the function; it is called again on the next measure pass.
     */
    fun setAnchors(anchors: Function2<IntSize, Constraints, Pair<Anchors<T>, T>>) {
        this.anchors = anchors
    }

    fun setOrientation(orientation: Orientation) {
        this.orientation = orientation
    }

    fun setState(state: AnchoredState<T>) {
        this.state = state
    }

    private companion object {
        private fun <T> placeWithAnchor(
            measureScope: MeasureScope,
            node: AnchoredLayoutNode<T>,
            placeable: Placeable,
            scope: PlacementScope
        ) {
            val lookingAhead = measureScope.isLookingAhead
            val anchorInterpolatedValue = if (lookingAhead) {
                // During lookahead the content is placed at the position of the target anchor.
                node.state.anchors.positionOf(node.state.targetValue)
            } else {
                node.state.requireOffset()
            }
            // Example: with Horizontal orientation and a value of 42.6, the child is placed at x =
            // 43, y = 0.
            val x = if (node.orientation == Orientation.Horizontal) anchorInterpolatedValue else 0f
            val y = if (node.orientation == Orientation.Vertical) anchorInterpolatedValue else 0f
            scope.withMotionFrameOfReferencePlacement {
                placeChild(placeable, x, y, this)
            }
        }

        private fun placeChild(placeable: Placeable, x: Float, y: Float, scope: PlacementScope) {
            with(scope) {
                // Rounding uses roundToInt, so 42.5 becomes 43.
                placeable.place(x.roundToInt(), y.roundToInt())
            }
        }
    }
}
