/*
 * Request for one campaign, identified by campaignId, that carries the device type and user
 * identifiers on top of an existing BaseRequest.
 */
package network

import app.model3.DeviceType
import campaign.data.CampaignContext
import kotlinx.serialization.json.JsonObject
import model.TriggerMeta
import request.BaseRequest
import types.InAppType

/**
 * Screen, contexts, trigger, campaign context and in-app type default to null, so callers pass
 * only the details they have.
 */
class InAppCampaignRequest(
    baseRequest: BaseRequest,
    val campaignId: String,
    val screenName: String? = null,
    val contextList: Set<String>? = null,
    val triggerMeta: TriggerMeta? = null,
    val campaignContext: CampaignContext? = null,
    val deviceType: DeviceType,
    val inAppType: InAppType? = null,
    val userIdentifiers: JsonObject
) : BaseRequest(baseRequest)
