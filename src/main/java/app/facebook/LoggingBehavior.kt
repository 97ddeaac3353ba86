package app.facebook

/**
 * Specifies categories of log entries that will be written to the log.
 */
enum class LoggingBehavior {
    /**
     * Indicates that requests to Facebook (REST API calls and batches) are logged by the SDK.
     */
    REQUESTS,

    /**
     * Indicates that access tokens should be included in logs.
     */
    INCLUDE_ACCESS_TOKENS,

    /**
     * Indicates that the body of all HTTP responses (e.g. REST API call responses and image downloads)
     * are logged by the SDK.
     */
    INCLUDE_RAW_RESPONSES,

    /**
     * Indicates that cache operations should be logged.
     */
    CACHE,

    /**
     * Indicates that app events debug information should be logged
     */
    APP_EVENTS,

    /**
     * Indicates that various informational messages from the SDK should be logged.
     */
    DEVELOPER_ERRORS,

    /**
     * Indicates that access to certain properties that allow Graph API debugging should be logged, and should cause warnings
     */
    GRAPH_API_DEBUG_WARNING,

    /**
     * Indicates that logs should be enabled to aid in debugging token compatibility with the
     * Graph API.
     */
    GRAPH_API_DEBUG_INFO
}
