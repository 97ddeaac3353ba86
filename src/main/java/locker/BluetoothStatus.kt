/*
 * Connection state of Bluetooth, with a fallback when it cannot be determined.
 */
package locker

enum class BluetoothStatus { ENABLED , DISABLED, UNKNOWN }
