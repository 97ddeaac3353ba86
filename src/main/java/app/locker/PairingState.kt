/*
 * Outcomes of the pairing flow: Ready, or one of three dialog states carrying title and message
 * string resource ids plus the adapter state when reported.
 */
package app.locker

sealed interface PairingState {
    data object Ready : PairingState
    data class PermissionsInfo(
        val titleId: Int,
        val messageId: Int,
        val blueToothAdapterState: BluetoothAdapterState,
    ) : PairingState

    data class SettingsPrompt(
        val titleId: Int,
        val messageId: Int,
        val blueToothAdapterState: BluetoothAdapterState,
    ) : PairingState

    data class BluetoothError(
        val titleId: Int,
        val messageId: Int,
        val blueToothAdapterState: BluetoothAdapterState,
    ) : PairingState
}
