package app.layout.bounds

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.node.visitAncestors
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.unit.toSize

/**
 * Ask each of the parents if they are a [ChildBoundsRequester].  When the closest one is
 * found, it is notified about this request.  If none is found, nothing happens.
 */
suspend fun DelegatableNode.bringIntoViewInAncestors(
    boundsProvider: (() -> Rect?)? = null
) {
    // A detached node has no layout coordinates, and requireLayoutCoordinates below would fail.
    if (!node.isAttached) return
    val ancestorRequester = run findNearest@{
        node.visitAncestors(Nodes.BringIntoView) {
            if (it is ChildBoundsRequester) {
                // Stop at the nearest requester.
                return@findNearest it
            }
        }
        null
    } ?: return
    val childCoordinates = requireLayoutCoordinates()
    // Runs each time the ancestor asks. Bounds from the caller win; otherwise the child's full
    // size from its own origin is used, or null once it is detached.
    val localBoundsProvider = {
        boundsProvider?.invoke() ?: with(childCoordinates) {
            if (isAttached) {
                size.toSize().toRect()
            } else {
                null
            }
        }
    }
    ancestorRequester.bringChildIntoView(
        childCoordinates = childCoordinates,
        boundsProvider = localBoundsProvider
    )
}
