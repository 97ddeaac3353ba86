/*
 * Declares the storage operations for push data: sync and retry settings, campaign payloads keyed
 * by campaign id, sent-notification records, notification payloads with an expiry time, and
 * version and migration state.
 */
package push.migration

import android.os.Bundle
import payload.CampaignPayload

interface PushCampaignStore {

    fun setSyncEnabled(status: Boolean)

    fun getStoredVersion(): String

    fun getPushPayloadType(pushPayload: Bundle): Int

    fun insertCampaignPayload(campaignPayload: CampaignPayload): Long

    fun deleteCampaign(campaignId: String)

    fun setRetryCount(count: Int)

    fun getCampaignPayload(campaignId: String): CampaignPayload?

    fun cancelNotificationTag(notificationTag: String)

    fun getNotificationTimestamp(notificationId: String): Long

    fun getLastSyncToken(): String

    /**
     * Stores a sent notification under its campaign, together with the send time.
     */
    fun insertSentNotification(
        campaignId: String,
        notificationId: String,
        sentTime: Long
    ): Long

    fun getNotificationPayload(notificationId: String): CampaignPayload?

    fun insertNotificationPayload(
        notificationPayload: CampaignPayload,
        expiryTime: Long
    ): Long

    fun clearCampaignData()
    fun getCampaignCount(): Int
    fun isCampaignExpired(campaignId: String): Boolean
    fun isMigrationDone(): Boolean
}
