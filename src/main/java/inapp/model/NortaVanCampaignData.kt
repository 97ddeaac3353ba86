/*
 * Plain value holder for a campaign id, test flag, delay and version string.
 */
package inapp.model

internal data class NortaVanCampaignData(
    val campaignId: String,
    val isTestCampaign: Boolean,
    val timeDelay: Long,
    val nortaVanVersion: String
)
