/*
 * Builds in-app display settings directly from a campaign payload. Every superclass field is
 * copied from the payload, except the instance and container ids, which the caller passes in. The
 * primary container is always null.
 */
package app.inapp.meta

import payload.CampaignPayload

public open class HtmlInAppConfigMeta(
    instanceId: String,
    public open val campaignPayload: CampaignPayload,
    containerId: Int
) : InAppConfigMeta(
    instanceId = instanceId,
    campaignId = campaignPayload.campaignId,
    containerId = containerId,
    supportedOrientations = campaignPayload.supportedOrientations,
    inAppType = campaignPayload.inAppType,
    templateType = campaignPayload.templateType,
    campaignName = campaignPayload.campaignName,
    campaignContext = campaignPayload.campaignContext,
    primaryContainer = null
) {
    override fun toString(): String = "HtmlInAppConfigMeta(campaignPayload=$campaignPayload, ${super.toString()})"
}
