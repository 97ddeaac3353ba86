package payload

import campaign.data.CampaignContext
import enums.InAppType
import enums.Orientation

/**
 * The parts of a campaign's payload that every in-app config meta and the push campaign store
 * carry.
 */
open class CampaignPayload(
    val campaignId: String,
    val campaignName: String,
    val templateType: String,
    val supportedOrientations: Set<Orientation>,
    val inAppType: InAppType,
    val campaignContext: CampaignContext,
) {
    override fun toString(): String =
        "CampaignPayload(campaignId=$campaignId, campaignName=$campaignName, templateType=$templateType, " +
            "supportedOrientations=$supportedOrientations, inAppType=$inAppType, campaignContext=$campaignContext)"
}
