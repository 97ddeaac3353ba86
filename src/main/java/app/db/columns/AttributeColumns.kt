package app.db.columns

/**
 * An array of column names used in the attribute table.
 * The following columns are included:
 * - `_id`: Unique identifier for the attribute entry.
 * - `name`: Name of the attribute.
 * - `value`: Value of the attribute.
 * - `last_tracked_time`: Timestamp of when the attribute was last tracked.
 * - `datatype`: Data type of the attribute.
 * - `attribute_level`: Level of the attribute.
 */
internal val attributeColumns = arrayOf("_id", "name", "value", "last_tracked_time", "datatype", "attribute_level")
