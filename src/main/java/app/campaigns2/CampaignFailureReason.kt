/*
 * Two reasons a campaign can fail: campaign expiry or secondary-path time expiry.
 */
package app.campaigns2

internal enum class CampaignFailureReason {
    CAMPAIGN_EXPIRED,
    SECONDARY_PATH_TIME_EXPIRED,
}
