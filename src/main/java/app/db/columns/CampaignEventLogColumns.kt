package app.db.columns

/**
 * An array of column names used in the campaign event log table.
 * The following columns are included:
 * - `_id`: Unique identifier for the campaign event log entry.
 * - `gtime`: Timestamp for when the event occurred.
 * - `details`: Detailed information about the event.
 * - `campaign_id`: Identifier for the campaign associated with the event.
 */
internal val campaignEventLogColumns = arrayOf("_id", "gtime", "details", "campaign_id")
