/*
 * Pairs a dialog's message and title resource ids with its kind.
 */
package gr.vallarel.ui.home

data class BluetoothDialogInfo(
    val messageId: Int,
    val titleId: Int,
    val type: BluetoothDialogType
)
