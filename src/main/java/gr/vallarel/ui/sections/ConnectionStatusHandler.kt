/*
 * Function wrapper that forwards every connection status update to the sections fragment.
 */
package gr.vallarel.ui.sections

import gr.vallarel.common.network.ConnectionStatus

internal class ConnectionStatusHandler(
    private val receiver: SectionsFragment,
) : (ConnectionStatus) -> Unit {
    override fun invoke(p1: ConnectionStatus) {
        receiver.onConnectionStatusUpdate(p1)
    }
}
