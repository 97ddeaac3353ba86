package app.db.columns

/**
 * An array of column names used in the campaign meta event table.
 * The following columns are included:
 * - `_id`: Unique identifier for the campaign meta event entry.
 * - `campaign_info`: Campaign information included in the meta event.
 * - `event_timestamp`: Timestamp indicating when the meta event occurred.
 * - `debug_meta`: Debug-related information for the event.
 * - `meta`: General metadata for the campaign meta event.
 */
internal val campaignMetaEventColumns = arrayOf("_id", "campaign_info", "event_timestamp", "debug_meta", "meta")
