package inappmodel

import campaign.data.CampaignContext
import enums.InAppType
import enums.Orientation
import payload.CampaignPayload
import payload.PrimaryContainer

/**
 * The payload of a nudge campaign: the common campaign fields and its primary container, if any.
 */
class NudgePayload(
    campaignId: String,
    campaignName: String,
    templateType: String,
    supportedOrientations: Set<Orientation>,
    inAppType: InAppType,
    campaignContext: CampaignContext,
    val primaryContainer: PrimaryContainer?,
) : CampaignPayload(campaignId, campaignName, templateType, supportedOrientations, inAppType, campaignContext)
