package sj0

import android.util.Log

/**
 * Tagged diagnostic logging: [p] (or [d] from Java) picks the tag, and the returned [Tree] writes
 * each message to Logcat under it. Messages with arguments are formatted with String.format; a
 * trailing Throwable argument is logged with its stack trace.
 */
class a_2 private constructor() {

    class Tree internal constructor(private val tag: String?) {

        /** Debug message. */
        fun n(message: String, vararg args: Any?) = write(Log.DEBUG, null, message, args)

        /** Debug message. */
        fun a(message: String, vararg args: Any?) = write(Log.DEBUG, null, message, args)

        /** Info message. */
        fun i(message: String, vararg args: Any?) = write(Log.INFO, null, message, args)

        /** Warning with the throwable that caused it. */
        fun d(t: Throwable?, message: String, vararg args: Any?) = write(Log.WARN, t, message, args)

        /** Error that is only a throwable. */
        fun b(t: Throwable?) = write(Log.ERROR, t, "", emptyArray())

        private fun write(priority: Int, t: Throwable?, message: String, args: Array<out Any?>) {
            val error = t ?: args.lastOrNull() as? Throwable
            val formatArgs = if (t == null && error != null) args.copyOfRange(0, args.size - 1) else args
            var text = if (formatArgs.isEmpty()) message else message.format(*formatArgs)
            if (error != null) text = if (text.isEmpty()) Log.getStackTraceString(error) else text + "\n" + Log.getStackTraceString(error)
            Log.println(priority, tag ?: "Vallarel", text)
        }
    }

    companion object a {
        private val untagged = Tree(null)

        /** A tree that logs under [tag]. */
        @JvmStatic
        fun p(tag: String): Tree = Tree(tag)

        /** A tree that logs under [tag]. */
        @JvmStatic
        fun d(tag: String): Tree = Tree(tag)

        /** Logs an error that is only a throwable, under the default tag. */
        @JvmStatic
        fun b(t: Throwable?) = untagged.b(t)
    }
}
