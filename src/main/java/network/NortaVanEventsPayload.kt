package network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/**
 * A data class that represents the payload of a test in-app event.
 *
 * @param campaignId The campaign ID.
 * @param cidAttributes The attributes of the CID.
 * @param events The list of events to send.
 * @param campaignPath The path of the campaign, optional and null by default.
 * @param queryParams The query parameters.
 * @param meta The metadata associated with the event.
 */
@Serializable
@SerialName("com.moengage.inapp.internal.model.network.NortaVanEventsPayload")
public data class NortaVanEventsPayload(
    val campaignId: String,

    @SerialName("moe_cid_attr")
    val cidAttributes: JsonObject,

    val events: JsonArray,

    @SerialName("campaign_path_android")
    val campaignPath: JsonObject? = null,

    @SerialName("query_params")
    val queryParams: JsonObject,

    val meta: NortaVanMetaData
)
