/*
 * Serializable batch that groups one campaign's id, its attribute object and its event list, with
 * an optional path object.
 */
package inapp.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * campaignPath defaults to null, so input without campaign_path_android still decodes.
 */
@Serializable
internal data class NortaVanBatch(
    @SerialName("campaignId")
    val campaignId: String,
    @SerialName("moe_cid_attr")
    val campaignAttributes: JsonObject,
    @SerialName("events")
    val events: List<CartDataSource>,
    @SerialName("campaign_path_android")
    val campaignPath: JsonObject? = null,
)
