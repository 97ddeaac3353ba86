package app.device

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.EventLogger

/**
 * Follows the user-profile broadcasts for the device data from the app's start: each time the user's profile loads or
 * changes, the event is logged, so the device's record shows which user it serves.
 */
class DeviceTracker(
    private val context: Context,
    private val broadcastManager: LocalBroadcastManager,
    private val eventLogger: EventLogger,
) {
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            eventLogger.logMessage("device: ${intent.action}")
        }
    }

    fun start() {
        val filter = IntentFilter(ACTION_USER_PROFILE_LOADED).apply { addAction(ACTION_USER_PROFILE_UPDATED) }
        broadcastManager.registerReceiver(receiver, filter)
    }

    private companion object {
        const val ACTION_USER_PROFILE_LOADED = "gr.vallarel.action.USER_PROFILE_LOADED"
        const val ACTION_USER_PROFILE_UPDATED = "gr.vallarel.action.USER_PROFILE_UPDATED"
    }
}
