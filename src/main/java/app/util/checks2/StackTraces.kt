/*
 * Holds one shared, empty stack trace array for reuse.
 */
package app.util.checks2

internal object StackTraces {
    val emptyStackTrace: Array<StackTraceElement> = arrayOf()
}
