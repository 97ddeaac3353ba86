/*
 * Forwards each connection status to the fragment's onConnectionStatusUpdate. The receiver is a
 * var, so later calls reach whichever fragment is set.
 */
package gr.vallarel.ui.listing.sections

import gr.vallarel.common.network.ConnectionStatus

private class ConnectionStatusReference(var receiver: ListingSectionsFragment) : (ConnectionStatus) -> Unit {
    override fun invoke(p0: ConnectionStatus) {
        receiver.onConnectionStatusUpdate(p0)
    }
}
