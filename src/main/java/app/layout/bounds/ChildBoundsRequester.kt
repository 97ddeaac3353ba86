package app.layout.bounds

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * A [DelegatableNode] that can respond to a request from a child to bring a portion of it into view.
 */
interface ChildBoundsRequester : DelegatableNode {
    /**
     * Notifies the receiver that [childCoordinates] wants to be brought (at least partially)
     * into view.  The child provides a [boundsProvider] lambda that can be invoked at any time
     * to calculate the current position of the child.
     *
     * @param childCoordinates The current [LayoutCoordinates] of the child.
     * @param boundsProvider A lambda that calculates the current bounds of the child relative
     * to the local space.
     */
    suspend fun bringChildIntoView(
        childCoordinates: LayoutCoordinates,
        boundsProvider: () -> Rect?
    )
}
