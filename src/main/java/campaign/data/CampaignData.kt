package campaign.data

/**
 * Holds the campaign id, name and its [CampaignContext]
 *
 * @property campaignId campaign id
 * @property campaignName name of the campaign
 * @property campaignContext [CampaignContext]
 */
class CampaignData(
    val campaignId: String,
    val campaignName: String,
    val campaignContext: CampaignContext,
) {

    /**
     * The context part prints as the raw payload JSON, because CampaignContext.toString returns
     * the payload.
     */
    override fun toString(): String {
        return "CampaignData(campaignId=$campaignId, campaignName=$campaignName, " +
            "campaignContext=$campaignContext)"
    }
}
