package app.db.columns

/**
 * An array of column names used in the batch bid table.
 * The following columns are included:
 * - `_id`: Unique identifier for the batch data entry.
 * - `batch_data`: The actual data contained within the batch.
 * - `bid`: Identifier of the batch.
 */
internal val batchBidColumns = arrayOf("_id", "batch_data", "bid")
