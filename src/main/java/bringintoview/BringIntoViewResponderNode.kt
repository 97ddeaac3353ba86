package bringintoview

import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.relocation.BringIntoViewModifierNode
import androidx.compose.ui.relocation.bringIntoView
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class BringIntoViewResponderNode(
    val responder: BringIntoViewParent,
) : Modifier.Node(), BringIntoViewModifierNode, LayoutAwareModifierNode {
    // Never set; always reported as false through shouldAutoInvalidate.
    private var U = false

    // Becomes true once the node has been placed.
    private var V = false

    override suspend fun bringIntoView(childCoordinates: LayoutCoordinates, rectProvider: () -> Rect?) {
        fun localRect(): Rect? {
            // localRect yields null while the node is detached or before onPlaced has run, so no rect is
            // computed for an unplaced node.
            if (!isAttached) return null
            if (!V) return null

            val thisCoordinates = this@BringIntoViewResponderNode.requireLayoutCoordinates()

            // These coordinates are used to convert the rect returned by rectProvider into
            // local coordinates.
            val childLayoutCoordinates = when {
                childCoordinates.isAttached -> childCoordinates
                else -> null
            } ?: return null

            // A null rect from the provider ends the lookup with null instead of using stale
            // bounds.
            val boundingBox = rectProvider() ?: return null

            return localRectOf(thisCoordinates, childLayoutCoordinates, boundingBox)
        }

        // A lambda rather than a value, so localRect() is recomputed each time the rect is
        // requested.
        val parentRect = {
            localRect()?.let {
                responder.calculateRectForParent(it)
            }
        }

        // coroutineScope returns only after both children finish; a failure in one cancels the
        // other.
        coroutineScope {
            launch {
                responder.bringChildIntoView(::localRect)
            }
            launch {
                this@BringIntoViewResponderNode.bringIntoView(parentRect)
            }
        }
    }

    override val shouldAutoInvalidate: Boolean get() = U

    override fun onPlaced(coordinates: LayoutCoordinates) {
        V = true
    }
}
