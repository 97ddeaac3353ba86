package app.db.columns

/**
 * An array of column names used in the batch retry table.
 * The following columns are included:
 * - `_id`: Unique identifier for the batch entry.
 * - `batch_data`: The serialized batch data to be retried.
 * - `retry_count`: The number of retry attempts made for this batch.
 * - `retry_reason`: The reason for retrying this batch.
 */
internal val batchRetryColumns = arrayOf("_id", "batch_data", "retry_count", "retry_reason")
