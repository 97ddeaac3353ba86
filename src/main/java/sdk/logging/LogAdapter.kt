/*
 * Contract for log sinks: the dispatcher calls isLoggable first and calls log only when it returns
 * true.
 */
package sdk.logging

import app.logging.model.LogData

interface LogAdapter {

    fun log(
        logLevel: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<LogData>,
        throwable: Throwable?
    )

    fun isLoggable(logLevel: Int): Boolean
}
