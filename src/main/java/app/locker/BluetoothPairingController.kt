/*
 * Checks the preconditions for Bluetooth pairing in a chain: location settings, then runtime
 * permissions, then the adapter being on, reporting each outcome as a PairingState through
 * onResult. Steps that need the user are handed to the injected launchers, whose callbacks, set up
 * by rememberBluetoothPairingActivatorState, re-enter checkPermissions or emit results.
 * checkLocationSettings starts the full chain, and a satisfied location check calls
 * checkPermissions, which calls ensureBluetoothEnabled once every permission is held. A pending
 * system dialog stops the chain until its launcher callback runs.
 */
package app.locker

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.Task
import com.niobiumlabs.android.apps.vallarel.R

class BluetoothPairingController(
    private val context: Context,
    private val permissionsResultLauncher: ActivityResultLauncher<Array<String>>,
    private val bluetoothResultLauncher: ActivityResultLauncher<Intent>,
    private val locationSettingsLauncher: ActivityResultLauncher<IntentSenderRequest>,
    private val onResult: (PairingState) -> Unit,
) {
    /**
     * Unavailable when there is no BluetoothManager service or it has no adapter; otherwise
     * reflects isEnabled at the moment of the call.
     */
    fun getBluetoothState(): BluetoothAdapterState {
        val manager = ContextCompat.getSystemService(context, BluetoothManager::class.java)
        val adapter = manager?.adapter ?: return BluetoothAdapterState.Unavailable
        return if (adapter.isEnabled) {
            BluetoothAdapterState.Enabled
        } else {
            BluetoothAdapterState.Disabled
        }
    }

    /**
     * Returns true only if Bluetooth is already on; false means a dialog was launched or an error
     * was reported, so the caller must not emit Ready.
     */
    @SuppressLint("MissingPermission")
    fun ensureBluetoothEnabled(): Boolean {
        return when (getBluetoothState()) {
            BluetoothAdapterState.Enabled -> true
            BluetoothAdapterState.Disabled -> {
                // The answer arrives in the bluetoothResultLauncher callback, which emits Ready or
                // BluetoothError.
                bluetoothResultLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                false
            }

            BluetoothAdapterState.Unavailable -> {
                onResult(
                    PairingState.BluetoothError(
                        titleId = R.string.locker_bt_activation,
                        messageId = R.string.locker_dialog_bt_module_required,
                        blueToothAdapterState = BluetoothAdapterState.Unavailable
                    )
                )
                false
            }
        }
    }

    /**
     * Entry point for the whole chain; a satisfied location check proceeds to checkPermissions.
     */
    fun checkLocationSettings() {
        requestLocationSettings()
    }

    fun shouldShowPermissionRationale(permission: String): Boolean {
        // With no Activity in the wrapper chain a rationale cannot be queried, so false is
        // returned.
        val activity = context.findActivity() ?: return false
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    fun checkPermissions() {
        // A single missing permission is enough to request the full set again.
        val missingPermissions = getRequiredPermissions().any {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }

        if (missingPermissions) {
            // The grant result comes back to the permissions launcher callback, which calls
            // ensureBluetoothEnabled before reporting Ready.
            permissionsResultLauncher.launch(getRequiredPermissions())
        } else if (ensureBluetoothEnabled()) {
            onResult(PairingState.Ready)
        }
    }

    /**
     * If GPS Location is not turned on, show system switch dialog to turn on.
     */
    private fun requestLocationSettings() {
        // A high-accuracy request with interval 0 is only used to test whether the current
        // settings allow it; no location updates are started here.
        val locationRequest = LocationRequest.Builder(
            LocationRequest.PRIORITY_HIGH_ACCURACY,
            0,
        ).build()

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true) // show system switch dialog

        // The check completes asynchronously, and the listener hands this controller to the
        // companion handler.
        val services = LocationServices.getSettingsClient(context)
        services.checkLocationSettings(builder.build())
            .addOnCompleteListener { task ->
                onLocationSettingsResult(this, task)
            }
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is found, returning null when
     * the chain ends in a non-wrapper context.
     */
    private fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }

    companion object {
        /**
         * As a companion member it can still use the controller's private locationSettingsLauncher
         * and onResult.
         */
        private fun onLocationSettingsResult(
            controller: BluetoothPairingController,
            task: Task<LocationSettingsResponse>,
        ) {
            try {
                // getResult throws the task's ApiException when the check failed with one; on
                // success control falls through to checkPermissions.
                task.getResult(ApiException::class.java)
                controller.checkPermissions()
            } catch (exception: ApiException) {
                when (exception.statusCode) {
                    // A resolvable failure launches the system switch dialog, answered in the
                    // location launcher callback; without an attached resolution it falls back to
                    // SettingsPrompt.
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        exception.status.resolution?.let { resolution ->
                            val launchRequest = IntentSenderRequest.Builder(
                                resolution.intentSender
                            ).build()
                            controller.locationSettingsLauncher.launch(launchRequest)
                        } ?: controller.onResult(
                            PairingState.SettingsPrompt(
                                R.string.locker_location_activation,
                                R.string.locker_location_activation_required,
                                controller.getBluetoothState()
                            )
                        )
                    }

                    // Any other status code cannot be resolved here, so SettingsPrompt is reported.
                    else -> {
                        // Location settings are not satisfied. However, we have no way
                        // to fix the settings so we won't show the dialog.
                        controller.onResult(
                            PairingState.SettingsPrompt(
                                R.string.locker_location_activation,
                                R.string.locker_location_activation_required,
                                controller.getBluetoothState()
                            )
                        )
                    }
                }
            }
        }
    }
}
