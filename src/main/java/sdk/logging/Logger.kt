package sdk.logging

import app.logging.model.LogData

/**
 * Hands each log call to its adapters through a [LogDispatcher]. Levels run from 1 (error) to 5
 * (verbose); a call without a level logs at 5. The companion is the process-wide logger, used
 * where no SDK instance is at hand; it prints to logcat and takes the adapters added to it.
 */
class Logger private constructor(
    val tag: String,
    val subTag: String,
    adapters: Set<LogAdapter>
) {
    private val dispatcher = LogDispatcher()

    init {
        adapters.forEach { dispatcher.addLogAdapter(it) }
    }

    fun addLogAdapter(logAdapter: LogAdapter) {
        dispatcher.addLogAdapter(logAdapter)
    }

    fun log(
        logLevel: Int = LEVEL_VERBOSE,
        throwable: Throwable? = null,
        logData: () -> List<LogData> = { emptyList() },
        message: () -> String
    ) {
        dispatcher.log(logLevel, throwable, logData, message)
    }

    companion object {
        private const val LEVEL_VERBOSE = 5

        private val global = Logger("MoEngage", "", setOf(LogcatLogAdapter()))

        fun create(tag: String, subTag: String, adapters: Set<LogAdapter>): Logger =
            Logger(tag, subTag, adapters)

        fun addLogAdapter(logAdapter: LogAdapter) {
            global.addLogAdapter(logAdapter)
        }

        fun log(logLevel: Int = LEVEL_VERBOSE, throwable: Throwable? = null, message: () -> String) {
            global.log(logLevel, throwable, message = message)
        }

        fun print(logLevel: Int = LEVEL_VERBOSE, throwable: Throwable? = null, message: () -> String) {
            global.log(logLevel, throwable, message = message)
        }

        /** Logs through the given instance logger. */
        fun log(
            logger: Logger,
            logLevel: Int = LEVEL_VERBOSE,
            throwable: Throwable? = null,
            message: () -> String
        ) {
            logger.log(logLevel, throwable, message = message)
        }
    }
}
