/*
 * HTML in-app settings with a position; campaignPayload is narrowed to PositionedCampaignPayload,
 * and the base fields are still read from that payload.
 */
package app.inapp.meta

import app.inappmessage.Position
import payload.PositionedCampaignPayload

public class PositionedHtmlInAppConfigMeta(
    instanceId: String,
    public val position: Position,
    override val campaignPayload: PositionedCampaignPayload,
    containerId: Int
) : HtmlInAppConfigMeta(
    instanceId = instanceId,
    campaignPayload = campaignPayload,
    containerId = containerId
)
