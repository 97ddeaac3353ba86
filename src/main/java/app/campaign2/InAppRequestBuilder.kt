package app.campaign2

import json.anyToElement
import json.jsonObjectToMap
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import network.CampaignListRequest
import network.InAppCampaignRequest
import network.StatRequest

/**
 * Builds JSON request payloads for the InApp-related requests.
 *
 * Operates purely on domain model objects and produces [JsonObject] payloads.
 *
 * - [campaignRequestPayload] -> single campaign request
 * - [campaignsPayload] -> campaign list request
 * - [statsPayload] -> stats upload
 */
class InAppRequestBuilder() {

    /**
     * Builds the payload for a single campaign request.
     *
     * Includes the event (name, time, attributes), user identifiers, query params,
     * screen name, contexts, and an optional campaign context.
     */
    fun campaignRequestPayload(campaignRequest: InAppCampaignRequest): JsonObject {
        return buildJsonObject {
            campaignRequest.run {
                // The "event" object is written only when deviceType is set; its name, time and
                // attributes are all taken from it.
                if (deviceType != null) {
                    put(
                        "event",
                        buildJsonObject {
                            put("name", deviceType.name)
                            put("time", deviceType.time)
                            put("attributes", anyToElement(deviceType.attributes))
                        })
                }
                // Empty identifiers are left out entirely instead of being sent as an empty value.
                if (!userIdentifiers.isEmpty()) {
                    put("identifiers", userIdentifiers)
                }
                // query_params is always written, even when the params are empty, unlike the
                // optional keys around it.
                put("query_params", anyToElement(queryParams.params))
                // Null, empty and whitespace-only screen names all leave the key out.
                if (!screenName.isNullOrBlank()) {
                    put("screen_name", campaignRequest.screenName)
                }
                // A null or empty context list omits "contexts"; otherwise the entries are copied
                // in their existing order.
                if (!campaignRequest.contextList.isNullOrEmpty()) {
                    put("contexts", buildJsonArray {
                        campaignRequest.contextList.forEach {
                            add(it)
                        }
                    })
                }
                if (campaignContext != null) {
                    put("campaign_context", anyToElement(campaignContext.payload))
                }
            }
        }
    }

    /**
     * Builds the payload for the campaign list request.
     *
     * Includes query params, screen name, contexts, user identifiers,
     * and the existing campaigns with their IDs and contexts.
     */
    fun campaignsPayload(request: CampaignListRequest): JsonObject {
        return buildJsonObject {
            request.run {
                // query_params is always present in the list request as well; only screen name,
                // contexts, identifiers and campaigns are optional.
                put("query_params", queryParams.params.jsonObjectToMap())
                if (screenName.isNotBlank()) {
                    put("screen_name", screenName)
                }
                if (contexts.isNotEmpty()) {
                    put("contexts", buildJsonArray {
                        contexts.forEach {
                            add(it)
                        }
                    })
                }
                if (userIdentifiers.isNotEmpty()) {
                    put("identifiers", userIdentifiers)
                }
                if (campaigns.isNotEmpty()) {
                    put("campaigns", buildJsonArray {
                        campaigns.forEach { campaign->
                            add(buildJsonObject {
                                // Each entry carries only the campaign id and, when present, its
                                // context payload.
                                put("campaign_id",campaign.info.campaignId)
                                val campaignContext = campaign.info.campaignContext
                                // Campaigns with no context get an entry with just "campaign_id",
                                // not a null "campaign_context".
                                if (campaignContext != null) {
                                    put("campaign_context",campaignContext.payload.jsonObjectToMap())
                                }
                            })
                        }
                    })
                }
            }
        }
    }

    /**
     * Builds the payload for the stats upload.
     *
     * Includes the serialized stat and query params.
     */
    fun statsPayload(request: StatRequest): JsonObject {
        return buildJsonObject {
            // The payload holds exactly two keys, the serialized stat and the query params.
            put("stats", request.stat.toJson())
            put("query_params", request.queryParams.params.jsonObjectToMap())
        }
    }
}
