package app.db.columns

/**
 * An array of column names used in the key-value table.
 * The following columns are included:
 * - `_id`: Unique identifier for the key-value entry.
 * - `key`: Key associated with the value.
 * - `value`: Value associated with the key.
 * - `timestamp`: Timestamp indicating when the key-value pair was created or updated.
 */
internal val keyValueColumns = arrayOf("_id", "key", "value", "timestamp")
