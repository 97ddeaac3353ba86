package app.db.columns

/**
 * An array of column names used in the trigger campaign table.
 * The following columns are included:
 * - `_id`: Unique identifier for the campaign entry.
 * - `campaign_id`: Unique identifier for the specific campaign.
 * - `module`: Module associated with the campaign.
 * - `trigger_campaign_path`: Trigger path of the campaign.
 * - `primary_event_time`: Timestamp of when the primary event occurred.
 * - `campaign_expiry_time`: Expiration time for the campaign.
 * - `time_for_secondary_event`: Time for the secondary event.
 * - `last_primary_event`: Name of the last primary event associated with the campaign.
 */
internal val triggerCampaignColumns = arrayOf(
        "_id",
        "campaign_id",
        "module",
        "trigger_campaign_path",
        "primary_event_time",
        "campaign_expiry_time",
        "time_for_secondary_event",
        "last_primary_event"
)
