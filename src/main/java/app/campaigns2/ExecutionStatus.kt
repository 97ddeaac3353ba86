/*
 * Two-valued flag telling whether an event has executed or not.
 */
package app.campaigns2

internal enum class ExecutionStatus {
    HAS_EXECUTED,
    HAS_NOT_EXECUTED
}
