/*
 * Three adapter conditions that getBluetoothState reports and PairingState results carry.
 */
package app.locker

enum class BluetoothAdapterState {
    Unavailable,
    Disabled,
    Enabled,
}
