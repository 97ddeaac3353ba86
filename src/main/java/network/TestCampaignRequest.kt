package network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A data class that represents a test campaign request.
 *
 * @param identifiers The identifiers of the campaign.
 */
@Serializable
@SerialName("com.moengage.inapp.internal.model.network.TestCampaignRequest")
public data class TestCampaignRequest(
    val identifiers: JsonObject? = null
)
