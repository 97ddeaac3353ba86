/*
 * Installs a CrashExceptionHandler as the default uncaught-exception handler for the process, at
 * most once. The handler that was the default before is passed into the new one. register returns
 * true only on the call that installs it; later calls, and calls that throw, return false.
 */
package app.crash

import android.content.Context
import sdk.logging.Logger

internal object CrashTrackerManager {

    private var registered: Boolean = false

    fun register(context: Context): Boolean {
        try {
            Logger.print { "Core_CrashTrackerManager register(): " }
            synchronized(this@CrashTrackerManager) {
                // The flag is checked and set under the object's lock, so concurrent calls install
                // only one wrapper, and a second call cannot wrap a CrashExceptionHandler around
                // the first one.
                if (registered.not()) {
                    registerUncaughtExceptionHandler(context)
                    registered = true
                    return true
                }
            }
        } catch (e: Throwable) {
            Logger.print(1, e) { "Core_CrashTrackerManager register(): " }
        }
        return false
    }

    private fun registerUncaughtExceptionHandler(context: Context) {
        Logger.print { "Core_CrashTrackerManager registerUnCaughtExceptionHandler(): " }
        val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashExceptionHandler(context, uncaughtExceptionHandler))
    }
}
