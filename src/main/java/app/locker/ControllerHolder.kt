/*
 * Mutable holder letting launcher callbacks reach the controller created after them.
 */
package app.locker

internal class ControllerHolder {
    lateinit var state: BluetoothPairingController
}
