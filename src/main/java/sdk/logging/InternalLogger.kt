/*
 * Adapts the Logger interface to the instance's logger by turning LogLevel values into the numeric
 * levels 1 (ERROR) to 5 (VERBOSE) that printLog and the log configs use.
 */
package sdk.logging

import app.conditions.LogLevel
import app.conditions.Logger
import app.model3.SdkInstance

internal class InternalLogger(private val sdkInstance: SdkInstance) : Logger {

    override fun log(logLevel: LogLevel, throwable: Throwable?, message: () -> String) {
        when (logLevel) {
            // The message lambda is passed on as it is.
            LogLevel.ERROR -> sdkInstance.logger.log(1, throwable, message = message)
            LogLevel.WARN -> sdkInstance.logger.log(2, throwable, message = message)
            LogLevel.INFO -> sdkInstance.logger.log(3, throwable, message = message)
            LogLevel.DEBUG -> sdkInstance.logger.log(4, throwable, message = message)
            LogLevel.VERBOSE -> sdkInstance.logger.log(5, throwable, message = message)
        }
    }
}
