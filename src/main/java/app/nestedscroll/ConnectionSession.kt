package app.nestedscroll

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScrollModifierNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection as ChainConnection

/**
 * The node behind [nestedScroll]: joins Compose's nested scroll chain and hands each event to the
 * current [NestedScrollConnection]; with a [Dispatcher], the node's own events go up through it.
 */
internal class ConnectionSession(
    private var connection: NestedScrollConnection,
    private var dispatcher: Dispatcher?,
) : DelegatingNode() {

    private val bridge = object : ChainConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
            connection.onPreScroll(available, source)

        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
            connection.onPostScroll(consumed, available, source)

        override suspend fun onPreFling(available: Velocity): Velocity = connection.onPreFling(available)

        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity =
            connection.onPostFling(consumed, available)
    }

    private var chainNode: DelegatableNode = delegate(nestedScrollModifierNode(bridge, dispatcher))

    /** Keeps the node: a new connection is used from the next event, a new dispatcher re-joins the chain. */
    fun update(connection: NestedScrollConnection, dispatcher: Dispatcher?) {
        this.connection = connection
        if (dispatcher != this.dispatcher) {
            this.dispatcher = dispatcher
            undelegate(chainNode)
            chainNode = delegate(nestedScrollModifierNode(bridge, dispatcher))
        }
    }
}
