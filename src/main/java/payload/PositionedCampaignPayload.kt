package payload

import campaign.data.CampaignContext
import enums.InAppType
import enums.Orientation

/**
 * The payload of an HTML campaign shown at a position on the screen
 * (PositionedHtmlInAppConfigMeta carries the position).
 */
class PositionedCampaignPayload(
    campaignId: String,
    campaignName: String,
    templateType: String,
    supportedOrientations: Set<Orientation>,
    inAppType: InAppType,
    campaignContext: CampaignContext,
) : CampaignPayload(campaignId, campaignName, templateType, supportedOrientations, inAppType, campaignContext)
