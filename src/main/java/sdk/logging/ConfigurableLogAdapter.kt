/*
 * Log adapter that prints to logcat, gated by a LogConfig plus the global logcat settings.
 */
package sdk.logging

import app.config.model.LogConfig
import app.logging.model.LogData
import core.settings.LogcatSettings

class ConfigurableLogAdapter(private val logConfig: LogConfig) : LogAdapter {

    override fun log(
        logLevel: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<LogData>,
        throwable: Throwable?
    ) {
        // Failures while formatting or printing are swallowed.
        try {
            printLog(
                logLevel = logLevel,
                tag = tag,
                subTag = subTag,
                message = appendLogData(logData, message),
                throwable = throwable
            )
        } catch (ignored: Throwable) {
        }
    }

    override fun isLoggable(logLevel: Int): Boolean {
        // Debug logging can stand in for config.isEnabled but not for the level check, so config
        // level 3 admits levels 1 to 3.
        return (((logConfig.isEnabled || LogcatSettings.isDebugLoggingEnabled)) &&
                logConfig.logLevel >= logLevel && LogcatSettings.isLoggingActive)
    }
}
