/*
 * Sink that LogManager forwards each call to, with the message as an unevaluated lambda.
 */
package app.conditions

internal interface Logger {
    fun log(logLevel: LogLevel, throwable: Throwable?, message: () -> String)
}
