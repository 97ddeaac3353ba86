package app.db.columns

/**
 * An array of column names used in the event log table.
 * The following columns are included:
 * - `_id`: Unique identifier for the event log entry.
 * - `gtime`: The time at which the event occurred.
 * - `details`: Detailed information about the event.
 */
internal val eventLogColumns = arrayOf("_id", "gtime", "details")
