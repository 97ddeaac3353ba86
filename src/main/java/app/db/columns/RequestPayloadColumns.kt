package app.db.columns

/**
 * An array of column names used in the request payload table.
 * The following columns are included:
 * - `_id`: Unique identifier for the request payload entry.
 * - `timestamp`: Timestamp indicating when the request was created.
 * - `request_id`: Identifier for the request.
 * - `payload`: The actual payload associated with the request.
 * - `version`: Version of the payload or request.
 */
internal val requestPayloadColumns = arrayOf("_id", "timestamp", "request_id", "payload", "version")
