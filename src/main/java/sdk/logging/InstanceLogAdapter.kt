/*
 * Log adapter that writes each message into the log repository of every registered SDK instance
 * whose remote log config admits the level. The tag and subTag are dropped.
 */
package sdk.logging

import android.content.Context
import app.logging.model.LogData
import app.model3.SdkInstance
import compliance.CrashRepositoryProvider
import compliance.SdkInstanceRegistry

class InstanceLogAdapter(private val context: Context) : LogAdapter {

    private fun isLogLevelEnabledFor(sdkInstance: SdkInstance, logLevel: Int): Boolean {
        return isLogLevelEnabled(sdkInstance.remoteConfig.logConfig, logLevel)
    }

    override fun log(
        logLevel: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<LogData>,
        throwable: Throwable?
    ) {
        try {
            // A failure for one instance ends the loop, so later instances miss that message.
            SdkInstanceRegistry.instances.values.forEach { sdkInstance ->
                if (isLogLevelEnabledFor(sdkInstance, logLevel)) {
                    CrashRepositoryProvider.getLogRepository(context, sdkInstance)
                        .writeLog(logLevel, message, logData, throwable)
                }
            }
        } catch (ignored: Throwable) {
        }
    }

    override fun isLoggable(logLevel: Int): Boolean {
        // Filtering happens per instance inside log, so the dispatcher always calls through.
        return true
    }
}
