/*
 * Models traffic-source attribution as a serializable data class whose fields are all optional,
 * with the campaign and URL fields stored under snake_case keys.
 */
package app.trafficsource

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the input decode to null, or to an empty extras map.
 */
@Serializable
@SerialName("com.moengage.core.internal.model.database.entity.analytics.TrafficSourceEntity")
internal data class TrafficSourceEntity(
    val source: String? = null,
    val medium: String? = null,
    @SerialName("campaign_name")
    val campaignName: String? = null,
    @SerialName("campaign_id")
    val campaignId: String? = null,
    @SerialName("source_url")
    val sourceUrl: String? = null,
    val content: String? = null,
    val term: String? = null,
    val extras: Map<String, String> = emptyMap()
)
