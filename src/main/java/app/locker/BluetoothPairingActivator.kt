/*
 * Builds a remembered BluetoothPairingController wired to three activity-result launchers: runtime
 * permissions, the Bluetooth enable request and location settings resolution. Each launcher
 * callback turns its system result into a PairingState delivered through the newest onResult. The
 * callbacks are declared before the controller exists, so they reach it through a ControllerHolder
 * that is filled when the controller is built. The permission set requested depends on the Android
 * version.
 */
package app.locker

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import com.niobiumlabs.android.apps.vallarel.R

/**
 * On Android 12 (S) and later the scan and connect runtime permissions replace the legacy
 * Bluetooth permissions plus fine location; the array is computed once.
 */
private val requiredPermissions: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    arrayOf(
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT,
    )
} else {
    arrayOf(
        Manifest.permission.BLUETOOTH,
        Manifest.permission.BLUETOOTH_ADMIN,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )
}

@Composable
fun rememberBluetoothPairingActivatorState(
    onResult: (PairingState) -> Unit,
): BluetoothPairingController {
    val context = LocalContext.current
    // Callbacks read this state so they always call the latest onResult without the launchers or
    // controller being recreated on recomposition.
    val currentOnResult = rememberUpdatedState(onResult)
    // The holder survives recomposition; callbacks read its lateinit state, so they depend on the
    // controller having been assigned below, and reading it earlier throws
    // UninitializedPropertyAccessException.
    val controllerHolder = remember { ControllerHolder() }

    val permissionsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        val controller = controllerHolder.state
        // An empty result map, as when the request is cancelled, counts as not granted, because
        // all() on an empty collection is true.
        val permissionsGranted = result.isNotEmpty() && result.values.all { granted -> granted }
        // Checked over every requested key, granted ones included; any true sends a denial to
        // PermissionsInfo rather than SettingsPrompt.
        val rationaleRequired = result.keys.any { permission ->
            controller.shouldShowPermissionRationale(permission)
        }
        if (permissionsGranted) {
            // If Bluetooth is off this launches the enable request and returns false, so Ready
            // comes later from bluetoothLauncher; if there is no adapter it reports the error
            // itself.
            if (controller.ensureBluetoothEnabled()) {
                currentOnResult.value(PairingState.Ready)
            }
        } else if (rationaleRequired) {
            currentOnResult.value(
                PairingState.PermissionsInfo(
                    titleId = R.string.locker_bt_permissions_activation,
                    messageId = R.string.locker_permissions_permissions_required_long,
                    blueToothAdapterState = controllerHolder.state.getBluetoothState()
                )
            )
        } else {
            currentOnResult.value(
                PairingState.SettingsPrompt(
                    titleId = R.string.locker_bt_permissions_activation,
                    messageId = R.string.locker_permissions_permissions_required_long,
                    blueToothAdapterState = controllerHolder.state.getBluetoothState()
                )
            )
        }
    }

    val bluetoothLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            currentOnResult.value(PairingState.Ready)
        } else {
            currentOnResult.value(
                PairingState.BluetoothError(
                    titleId = R.string.locker_bt_activation,
                    messageId = R.string.locker_bt_required_error,
                    blueToothAdapterState = controllerHolder.state.getBluetoothState()
                )
            )
        }
    }

    val locationLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        val controller = controllerHolder.state
        // Once location is resolved the flow continues with the permission check, which may in
        // turn launch the Bluetooth enable request.
        if (result.resultCode == Activity.RESULT_OK) {
            controller.checkPermissions()
        } else {
            currentOnResult.value(
                PairingState.BluetoothError(
                    titleId = R.string.locker_location_activation,
                    messageId = R.string.locker_location_activation_required,
                    blueToothAdapterState = controllerHolder.state.getBluetoothState()
                )
            )
        }
    }

    // Keyed on the context and every launcher, so a change in any of them builds a new controller
    // and stores it in the holder again.
    return remember(context, permissionsLauncher, bluetoothLauncher, locationLauncher) {
        BluetoothPairingController(
            context = context,
            permissionsResultLauncher = permissionsLauncher,
            bluetoothResultLauncher = bluetoothLauncher,
            locationSettingsLauncher = locationLauncher,
            onResult = { state -> currentOnResult.value(state) },
        ).also { controller ->
            controllerHolder.state = controller
        }
    }
}

/**
 * Returns the list of required permissions for Bluetooth usage.
 */
fun getRequiredPermissions(): Array<String> = requiredPermissions
