package app.nestedscroll

import node.Holder
import node.ItemWalker
import node.SessionHandle

/**
 * Returns null when no holder reached by the walk has an attached node.
 */
fun Holder.findFirst(): Holder? = this.findFirstIn()

// Walks from this holder and keeps the first one whose node is attached; returning false ends the walk.
private fun <T : Holder> T.findFirstIn(): T? {
    var found: T? = null
    ItemWalker.traverse(this) { candidate: T ->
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

fun createSession(connection: NestedScrollConnection, dispatcher: Dispatcher): SessionHandle {
    return ConnectionSession(connection, dispatcher)
}
