/*
 * Names the five caches that DeviceRegistry's getValue, put and remove choose between.
 */
package app.ble.cache;

public enum ActionKey {
    PERIPHERAL_STATE,
    MAC_ADDRESS,
    UID,
    BLUETOOTH_GATT,
    LAST_ACTION_TYPE
}
