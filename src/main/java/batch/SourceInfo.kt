package batch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Storage form of a traffic source (the utm values and other parameters of the opening link).
 */
@Serializable
internal data class SourceInfo(
    @SerialName("source") val utmSource: String? = null,
    @SerialName("medium") val utmMedium: String? = null,
    @SerialName("campaign_name") val utmCampaign: String? = null,
    @SerialName("campaign_id") val utmCampaignId: String? = null,
    @SerialName("source_url") val utmUrl: String? = null,
    @SerialName("content") val utmContent: String? = null,
    val term: String? = null,
    @SerialName("extras") val otherParams: Map<String, String>? = null
)
