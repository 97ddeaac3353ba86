/*
 * Enumerates three dialog kinds, held in BluetoothDialogInfo.type.
 */
package gr.vallarel.ui.home

enum class BluetoothDialogType {
    ERROR,
    PERMISSIONS,
    SETTINGS
}
