package logging

import android.util.Log

/**
 * Tagged logging to Logcat: [tag] (also [withTag], [forTag], [instance]) gives a logger that writes
 * each message under that tag; the companion's [debug], [error] and [log] write one message
 * directly. A throwable handed in is logged with its stack trace.
 */
class Logger private constructor(private val tag: String) {

    /** Debug message; several parts are written one a line. */
    fun debug(vararg messages: String) = write(Log.DEBUG, null, messages.joinToString("\n"))

    /** Debug message. */
    fun debug(message: String) = write(Log.DEBUG, null, message)

    /** Debug message with the throwable that caused it. */
    fun debug(t: Throwable?, message: String) = write(Log.DEBUG, t, message)

    fun log(message: String) = write(Log.DEBUG, null, message)

    fun info(message: String) = write(Log.INFO, null, message)

    fun warn(message: String) = write(Log.WARN, null, message)

    fun error(message: String) = write(Log.ERROR, null, message)

    fun error(t: Throwable?, message: String) = write(Log.ERROR, t, message)

    private fun write(priority: Int, t: Throwable?, message: String) {
        val text = if (t == null) message else message + "\n" + Log.getStackTraceString(t)
        Log.println(priority, tag, text)
    }

    companion object {
        private const val DEFAULT_TAG = "Vallarel"

        @JvmStatic
        fun tag(tag: String): Logger = Logger(tag)

        @JvmStatic
        fun withTag(tag: String): Logger = Logger(tag)

        @JvmStatic
        fun forTag(tag: String): Logger = Logger(tag)

        @JvmStatic
        fun instance(tag: String): Logger = Logger(tag)

        @JvmStatic
        fun debug(tag: String, message: String) = Logger(tag).debug(message)

        /** Untagged error message. */
        fun error(message: String) = Logger(DEFAULT_TAG).error(message)

        /** Untagged debug message. */
        fun log(message: String) = Logger(DEFAULT_TAG).log(message)
    }
}
