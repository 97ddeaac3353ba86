/*
 * Request that bundles candidate in-app campaigns with the screen name, context set, device type
 * and user identifiers, built from an existing BaseRequest.
 */
package network

import app.model3.DeviceType
import inapp.InAppCampaign
import kotlinx.serialization.json.JsonObject
import request.BaseRequest

class CampaignListRequest(
    baseRequest: BaseRequest,
    val campaigns: List<InAppCampaign>,
    val screenName: String,
    val contexts: Set<String>,
    val deviceType: DeviceType,
    val userIdentifiers: JsonObject
) : BaseRequest(baseRequest)
