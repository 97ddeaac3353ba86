/*
 * Shows alert dialogs described by a BluetoothDialogInfo. Each of the three public composables
 * renders only when the info's type matches its kind and otherwise emits nothing, so all three can
 * be placed together. Each one delegates to the private InfoDialog with the info's title and
 * message resource ids plus its button labels and callbacks. Closing works through
 * clearDialogInfo, which the caller supplies to reset its own state.
 */
package app.locker.bottomsheet

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.designsystem.components.buttons.ButtonText
import gr.vallarel.ui.home.BluetoothDialogInfo
import gr.vallarel.ui.home.BluetoothDialogType
import theme.ThemeTokens

@Composable
fun PermissionsInfoDialog(dialogInfo: BluetoothDialogInfo, clearDialogInfo: () -> Unit) {
    // There is no dismiss callback here, so tapping outside or pressing back does nothing and only
    // OK clears the info.
    if (dialogInfo.type != BluetoothDialogType.PERMISSIONS) return
    InfoDialog(
        messageId = dialogInfo.messageId,
        titleId = dialogInfo.titleId,
        confirmTextId = R.string.ok,
        onConfirm = { clearDialogInfo.invoke() },
    )

}

@Composable
fun SettingsPromptDialog(dialogInfo: BluetoothDialogInfo, clearDialogInfo: () -> Unit) {
    if (dialogInfo.type != BluetoothDialogType.SETTINGS) return
    val context = LocalContext.current
    // The format is read here during composition because stringResource cannot be called from the
    // onClick lambda.
    val format = stringResource(R.string.package_format)
    // Confirm opens the system app-details screen for this package but does not clear the info;
    // only Cancel or an outside dismissal does that.
    InfoDialog(
        messageId = dialogInfo.messageId,
        titleId = dialogInfo.titleId,
        confirmTextId = R.string.settings,
        onConfirm = {
            val packageUri = Uri.parse(String.format(format, context.packageName))
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri)
            context.startActivity(intent, null)
        },
        dismissTextId = R.string.cancel,
        onDismiss = { clearDialogInfo.invoke() }
    )
}

@Composable
fun BluetoothErrorDialog(dialogInfo: BluetoothDialogInfo, clearDialogInfo: () -> Unit) {
    if (dialogInfo.type != BluetoothDialogType.ERROR) return
    InfoDialog(
        messageId = dialogInfo.messageId,
        titleId = dialogInfo.titleId,
        confirmTextId = R.string.ok,
        onConfirm = { clearDialogInfo.invoke() },
    )
}

/**
 * The dismiss button is shown only when both its label and its callback are given; otherwise the
 * slot gets null.
 */
@Composable
private fun InfoDialog(
    messageId: Int,
    titleId: Int,
    confirmTextId: Int,
    onConfirm: () -> Unit,
    dismissTextId: Int? = null,
    onDismiss: (() -> Unit)? = null,
) {
    // onDismissRequest fires on back presses or outside taps and forwards to onDismiss when one
    // exists.
    AlertDialog(
        onDismissRequest = { onDismiss?.invoke() },
        confirmButton = {
            ButtonText(
                text = stringResource(confirmTextId),
                onClick = { onConfirm.invoke() }
            )
        },
        dismissButton = if (onDismiss != null && dismissTextId != null) {
            {
                ButtonText(
                    text = stringResource(dismissTextId),
                    onClick = { onDismiss.invoke() }
                )
            }
        } else null,
        title = {
            Text(
                text = stringResource(titleId),
                style = ThemeTokens.typography.display.medium.semiBold
            )
        },
        text = {
            Text(
                text = stringResource(messageId),
                style = ThemeTokens.typography.body.large.medium
            )
        },
        containerColor = ThemeTokens.colors.container.background.primary,
        titleContentColor = ThemeTokens.colors.content.default.agnostic,
        textContentColor = ThemeTokens.colors.content.default.onSurface
    )
}
