package app.nestedscroll

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.traverseAncestors

/**
 * Returns null when no holder reached by the walk has an attached node.
 */
fun TraversableNode.findFirst(): TraversableNode? = this.findFirstIn()

// Walks from this holder and keeps the first one whose node is attached; returning false ends the walk.
private fun <T : TraversableNode> T.findFirstIn(): T? {
    var found: T? = null
    traverseAncestors { candidate: T ->
        if (candidate.node.isAttached) {
            found = candidate
            // Returning false here stops the traversal, so later attached holders are never
            // chosen.
            false
        } else {
            true
        }
    }
    return found
}

fun createSession(connection: NestedScrollConnection, dispatcher: Dispatcher): DelegatableNode {
    return ConnectionSession(connection, dispatcher)
}
