/*
 * Immutable base description of one in-app message to show. It names the instance, campaign,
 * container and campaign context, and carries orientation, type and template data. Subclasses add
 * a position or payload, and their toString output puts their own fields first, followed by this
 * class's description.
 */
package app.inapp.meta

import campaign.data.CampaignContext
import payload.PrimaryContainer
import enums.InAppType
import enums.Orientation

public open class InAppConfigMeta(
    public val instanceId: String,
    public val campaignId: String,
    public val containerId: Int,
    public val supportedOrientations: Set<Orientation>,
    public val inAppType : InAppType,
    public val templateType: String,
    public val campaignName: String,
    public val campaignContext: CampaignContext,
    public val primaryContainer: PrimaryContainer?
) {

    override fun toString(): String {
        return "InAppConfigMeta(instanceId=$instanceId, campaignId=$campaignId, containerId=$containerId, supportedOrientations=$supportedOrientations, inAppType=$inAppType, templateType=$templateType, campaignName=$campaignName, campaignContext=$campaignContext, primaryContainer=$primaryContainer)"
    }

}
