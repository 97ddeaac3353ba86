package app.device

import android.app.Activity
import android.content.Context
import androidx.work.WorkManager
import app.ui.EventLogger
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.messaging.FirebaseMessaging
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.deviceregistration.DeviceRegistrationWorker

/**
 * Keeps the device's push token in step for the device sync: [initialize] reads the current
 * Firebase token, [updatePushToken] checks the device built for a token, keeps the token and has
 * the device registered, [show] tells the user that the device is synced again and syncs it.
 *
 * The registration with the server is the job of the device registration worker, which runs under
 * the unique work name [REGISTRATION_WORK] and reads the token it is given.
 */
class NotificationDependencies(
    private val context: Context,
    private val deviceDataProvider: DeviceDataProvider,
    private val terminateWorkersOnShutdown: Boolean,
    private val logger: EventLogger,
    private val workManager: WorkManager,
) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** The token last kept by [updatePushToken], or null before the first one. */
    private val pushToken: String?
        get() = preferences.getString(KEY_PUSH_TOKEN, null)

    /**
     * Reads the current Firebase token and hands it on as not refreshed; a failed read is logged.
     */
    fun initialize() {
        sync(false)
    }

    /**
     * Keeps [token] and enqueues the device registration with it when the device built for it is
     * valid and the token is [refreshed] or differs from the kept one. For an invalid device the failure is logged and, when workers are to be
     * terminated, pending registration work is cancelled.
     */
    fun updatePushToken(refreshed: Boolean, token: String) {
        val device = deviceDataProvider.getDevice(context, token)
        if (!device.isValid) {
            logger.logThrowable(IllegalStateException("Invalid device for push token: $device"))
            if (terminateWorkersOnShutdown) workManager.cancelUniqueWork(REGISTRATION_WORK)
            return
        }
        if (refreshed || token != pushToken) {
            preferences.edit().putString(KEY_PUSH_TOKEN, token).apply()
            DeviceRegistrationWorker.enqueue(workManager, token, false)
        }
    }

    /**
     * Shows the syncing message in a dialog when the context is a running activity, then syncs the
     * device with the current token as refreshed.
     */
    fun show() {
        if (context is Activity && !context.isFinishing) {
            MaterialAlertDialogBuilder(context)
                .setMessage(R.string.error_version_not_supported_syncing_error)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
        sync(true)
    }

    private fun sync(refreshed: Boolean) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            val token = if (task.isSuccessful) task.result else null
            if (token != null) {
                updatePushToken(refreshed, token)
            } else {
                logger.logThrowable(task.exception ?: IllegalStateException("No push token"))
            }
        }
    }

    companion object {
        /** The unique work name of the device registration. */
        const val REGISTRATION_WORK = "deviceRegistrationService"
        private const val PREFERENCES_NAME = "device_sync"
        private const val KEY_PUSH_TOKEN = "push_token"
    }
}
