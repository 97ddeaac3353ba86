/*
 * Sends each log call to every registered adapter that accepts its level, with a fixed tag and an
 * empty subTag.
 */
package sdk.logging

import app.logging.model.LogData

class LogDispatcher {

    /**
     * An adapter equal to one already held is kept only once.
     */
    private val logAdapters = HashSet<LogAdapter>()

    fun addLogAdapter(logAdapter: LogAdapter) {
        try {
            logAdapters.add(logAdapter)
        } catch (ignored: Throwable) {
        }
    }

    fun log(
        logLevel: Int,
        throwable: Throwable?,
        logData: (() -> List<LogData>),
        message: () -> String
    ) {
        try {
            for (logAdapter in logAdapters) {
                if (logAdapter.isLoggable(logLevel)) {
                    // message and logData are built again for each accepting adapter, and never if
                    // no adapter accepts.
                    logAdapter.log(logLevel, "MoEngage", "", message(), logData(), throwable)
                }
            }
        } catch (ignored: Throwable) {
        }
    }
}
