/*
 * Modifier element that creates a ConnectionSession node from a connection and an optional
 * dispatcher, and on recomposition passes new values to the existing node through update.
 */
package app.nestedscroll

import androidx.compose.ui.node.ModifierNodeElement

internal class NestedScrollElement(
        private val connection: NestedScrollConnection,
        private val dispatcher: Dispatcher?
) : ModifierNodeElement<ConnectionSession>() {
    override fun create(): ConnectionSession {
        return ConnectionSession(connection, dispatcher)
    }

    override fun update(node: ConnectionSession) {
        node.update(connection, dispatcher)
    }

    /**
     * Compose compares elements with equals, so when both the connection and the dispatcher match,
     * the existing node is kept and update is skipped.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is NestedScrollElement) return false
        if (other.connection != connection) return false
        if (other.dispatcher != dispatcher) return false
        return true
    }

    /**
     * Connection hash times 31 plus the dispatcher hash, with 0 for a null dispatcher, so elements
     * that are equal get equal hashes.
     */
    override fun hashCode(): Int {
        val result = connection.hashCode() * 31
        return result + (dispatcher?.hashCode() ?: 0)
    }
}
