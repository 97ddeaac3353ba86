package core.settings

/**
 * Process-wide switches for printing SDK logs to logcat.
 */
object LogcatSettings {
    @Volatile
    var isDebugLoggingEnabled: Boolean = false

    @Volatile
    var isReleaseLoggingEnabled: Boolean = false

    @Volatile
    var isLoggingActive: Boolean = true
}
