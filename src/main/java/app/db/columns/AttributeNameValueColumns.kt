package app.db.columns

/**
 * An array of column names used in the attribute name-value table.
 * The following columns are included:
 * - `_id`: Unique identifier for the attribute name-value entry.
 * - `attribute_name`: Name of the attribute.
 * - `attribute_value`: Value associated with the attribute name.
 */
internal val attributeNameValueColumns = arrayOf("_id", "attribute_name", "attribute_value")
