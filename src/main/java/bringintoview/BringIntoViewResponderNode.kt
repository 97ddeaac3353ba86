package bringintoview

import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import app.layout.bounds.a_2
import app.layout.bounds.b_2
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import bringintoview.g_2
import bringintoview.i_2

internal class BringIntoViewResponderNode(
    val responder: i_2,
) : Modifier.Node(), a_2, LayoutAwareModifierNode {
    // Never set; always reported as false through P2().
    private var U = false

    // Becomes true once the node has been placed.
    private var V = false

    override suspend fun bringIntoView(childCoordinates: LayoutCoordinates, rectProvider: () -> Rect?) {
        fun localRect(): Rect? {
            // localRect yields null while R2() is false or before y() has run, so no rect is
            // computed for an unplaced node.
            if (!R2()) return null
            if (!V) return null

            val thisCoordinates = this@BringIntoViewResponderNode.requireLayoutCoordinates()

            // These coordinates are used to convert the rect returned by rectProvider into
            // local coordinates.
            val childLayoutCoordinates = when {
                childCoordinates.b() -> childCoordinates
                else -> null
            } ?: return null

            // A null rect from the provider ends the lookup with null instead of using stale
            // bounds.
            val boundingBox = rectProvider() ?: return null

            return g_2.a(thisCoordinates, childLayoutCoordinates, boundingBox)
        }

        // A lambda rather than a value, so localRect() is recomputed each time the rect is
        // requested.
        val parentRect = {
            localRect()?.let {
                responder.D1(it)
            }
        }

        // coroutineScope returns only after both children finish; a failure in one cancels the
        // other.
        coroutineScope {
            launch {
                responder.c0(::localRect)
            }
            launch {
                b_2.a(this@BringIntoViewResponderNode, parentRect)
            }
        }
    }

    override fun P2(): Boolean = U

    override fun onPlaced(coordinates: LayoutCoordinates) {
        V = true
    }
}
