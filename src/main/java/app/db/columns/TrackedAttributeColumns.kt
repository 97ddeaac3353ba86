package app.db.columns

/**
 * An array of column names used in the tracked attributes table.
 * The following columns are included:
 * - `_id`: Unique identifier for the tracked attribute entry.
 * - `name`: Name of the attribute being tracked.
 * - `value`: Value associated with the attribute.
 * - `tracked_time`: Timestamp indicating when the attribute was tracked.
 * - `datatype`: Data type of the tracked attribute.
 * - `sync_status`: Sync status indicating whether the attribute has been synchronized.
 */
internal val trackedAttributeColumns = arrayOf("_id", "name", "value", "tracked_time", "datatype", "sync_status")
