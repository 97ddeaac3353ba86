/*
 * Bundles a dialog's title, text, and confirm and reject callbacks.
 */
package savedsearches

internal class ConfirmDialogArgs(
    val title: String,
    val text: String,
    val onConfirm: () -> Unit,
    val onReject: () -> Unit
)
