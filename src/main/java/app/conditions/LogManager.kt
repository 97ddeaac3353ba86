/*
 * Passes each log call to every registered Logger; addLogger keeps the first logger given for a
 * key and ignores later ones.
 */
package app.conditions

internal object LogManager {

    private var loggers: MutableMap<String, Logger> = mutableMapOf()

    fun log(logLevel: LogLevel = LogLevel.VERBOSE, throwable: Throwable? = null, message: () -> String) {
        loggers.forEach { (_, logger) ->
            logger.log(logLevel, throwable, message)
        }
    }

    fun addLogger(key: String, logger: Logger) {
        if (loggers[key] == null) loggers[key] = logger
    }
}
