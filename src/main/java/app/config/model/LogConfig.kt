package app.config.model

/**
 * Logging settings: the most verbose level let through (1 error up to 5 verbose) and whether
 * logging is on at all.
 */
data class LogConfig(val logLevel: Int, val isEnabled: Boolean)
