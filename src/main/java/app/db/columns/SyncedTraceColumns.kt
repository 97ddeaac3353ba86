package app.db.columns

/**
 * An array of column names used in the synced trace table.
 * The following columns are included:
 * - `_id`: Unique identifier for the synced trace entry.
 * - `trace`: The trace information that has been synced.
 * - `synced_time`: Timestamp indicating when the trace was synced.
 */
internal val syncedTraceColumns = arrayOf("_id", "trace", "synced_time")
