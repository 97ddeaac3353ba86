package app.db.columns

/**
 * An array of column names used in the sent notification table.
 * The following columns are included:
 * - `_id`: Unique identifier for the sent notification entry.
 * - `campaign_id`: Identifier of the campaign associated with the notification.
 * - `ttl`: Time-to-live of the notification.
 * - `notification_id`: Identifier of the notification.
 * - `sent_time`: Timestamp indicating when the notification was sent.
 */
internal val sentNotificationColumns = arrayOf("_id", "campaign_id", "ttl", "notification_id", "sent_time")
