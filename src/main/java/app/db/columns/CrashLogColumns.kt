package app.db.columns

/**
 * An array of column names used in the crash log table.
 * The following columns are included:
 * - `_id`: Unique identifier for the crash log entry.
 * - `trace`: The stack trace associated with the crash.
 * - `crash_time`: Timestamp indicating when the crash occurred.
 * - `crash_id`: Identifier associated with the crash.
 */
internal val crashLogColumns = arrayOf("_id", "trace", "crash_time", "crash_id")
