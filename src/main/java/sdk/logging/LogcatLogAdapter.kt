/*
 * Prints to logcat whenever debug or release logcat logging is on and logging is active.
 */
package sdk.logging

import app.logging.model.LogData
import core.settings.LogcatSettings

class LogcatLogAdapter : LogAdapter {

    override fun log(
        logLevel: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<LogData>,
        throwable: Throwable?
    ) {
        try {
            // The caller's subTag is replaced by an empty one.
            printLog(
                logLevel = logLevel,
                tag = tag,
                subTag = "",
                message = appendLogData(logData = logData, message = message),
                throwable = throwable
            )
        } catch (ignored: Throwable) {
        }
    }

    override fun isLoggable(logLevel: Int): Boolean {
        // The level is not checked here, but printLog still prints only levels 1 to 5.
        return ((LogcatSettings.isDebugLoggingEnabled || LogcatSettings.isReleaseLoggingEnabled) &&
                LogcatSettings.isLoggingActive)
    }
}
