/*
 * Names two debug log types: remote configuration and SDK debugger.
 */
package app.logging.model

enum class DebugLogType {
    REMOTE_CONFIG,
    SDK_DEBUGGER
}
