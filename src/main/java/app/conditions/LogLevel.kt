/*
 * Severity levels that a log call carries to each registered Logger.
 */
package app.conditions

internal enum class LogLevel {
    ERROR,
    WARN,
    INFO,
    DEBUG,
    VERBOSE
}
