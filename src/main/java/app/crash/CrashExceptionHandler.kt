package app.crash

import android.content.Context
import sdk.logging.Logger

/**
 * The default uncaught-exception handler that CrashTrackerManager installs: it logs the crash and
 * hands it on to the handler that was installed before, so the app still crashes as it would have.
 */
internal class CrashExceptionHandler(
    private val context: Context,
    private val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            Logger.print(1, throwable) { "Core_CrashExceptionHandler uncaughtException(): ${thread.name}" }
        } finally {
            previousHandler?.uncaughtException(thread, throwable)
        }
    }
}
