/*
 * Forwards app events to the internal app-events logger only when the process-wide sample flag is
 * on and the event name contains "gps"; every other event is dropped without logging.
 */
package app.analytics3

import android.content.Context
import android.os.Bundle

import com.facebook.appevents.InternalAppEventsLogger

import kotlin.random.Random

class EventLogger(context: Context) {

    private val analytics = InternalAppEventsLogger(context)

    fun logEvent(eventName: String?, parameters: Bundle?) {
        if (gpsLoggingEnabled && eventName.isGpsEvent()) {
            analytics.logEvent(eventName, parameters)
        }
    }

    private fun String?.isGpsEvent(): Boolean {
        // A null name yields false, so a null event never passes the filter.
        return this?.contains("gps") == true
    }

    companion object {
        // Sampled once per process: only a tiny fraction of installs log these events.
        private val gpsLoggingEnabled = Random.Default.nextDouble() <= 0.0001
    }
}
