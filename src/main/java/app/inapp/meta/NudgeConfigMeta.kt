/*
 * Adds a screen position to the base in-app settings. Every other argument is passed unchanged to
 * InAppConfigMeta. Unlike the HTML variant, which always uses null, the caller supplies the
 * primary container, and it may be null. toString prints the position first, then the base
 * description.
 */
package app.inapp.meta

import app.inappmessage.Position
import campaign.data.CampaignContext
import payload.PrimaryContainer
import enums.InAppType
import enums.Orientation

public class NudgeConfigMeta(
    instanceId: String,
    campaignId: String,
    containerId: Int,
    supportedOrientations: Set<Orientation>,
    public val position: Position,
    inAppType: InAppType,
    templateType: String,
    campaignName: String,
    campaignContext: CampaignContext,
    primaryContainer: PrimaryContainer?
) : InAppConfigMeta(
    instanceId = instanceId,
    campaignId = campaignId,
    containerId = containerId,
    supportedOrientations =  supportedOrientations,
    inAppType = inAppType,
    templateType = templateType,
    campaignName = campaignName,
    campaignContext = campaignContext,
    primaryContainer = primaryContainer
) {
    override fun toString(): String = "NudgeConfigMeta(position=$position, ${super.toString()})"
}
