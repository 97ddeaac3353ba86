/*
 * Immutable record of a campaign id, trigger JSON and expiry time.
 */
package app.campaigns2

import org.json.JSONObject

internal data class TriggerCampaignData(
    val campaignId: String,
    val triggerJson: JSONObject,
    val expiryTime: Long
)
