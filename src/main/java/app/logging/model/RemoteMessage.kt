package app.logging.model

/**
 * errorString is null when the log carries no error.
 */
data class RemoteMessage(
    val message: String,               // Main log message
    val logData: List<LogData>,        // List of key-value pairs
    val errorString: String?           // Optional error string
)
