package app.db.columns

/**
 * An array of column names used in the campaign payload table.
 * The following columns are included:
 * - `_id`: Unique identifier for the campaign payload entry.
 * - `campaign_id`: Identifier of the campaign associated with the payload.
 * - `campaign_payload`: The payload content associated with the campaign.
 * - `expiry_time`: The timestamp indicating when the campaign payload expires.
 */
internal val campaignPayloadColumns = arrayOf(
        "_id",
        "campaign_id",
        "campaign_payload",
        "expiry_time"
)
