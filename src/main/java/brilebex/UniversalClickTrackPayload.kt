/*
 * Serializable click-tracking body that nests metadata under meta_data and tracking data under
 * tracking_data, with optional raw JSON debug info under debug_meta, which defaults to null so
 * callers may omit it.
 */
package brilebex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("com.moengage.campaigns.core.internal.model.ulink.UniversalClickTrackPayload")
internal data class UniversalClickTrackPayload(
    @SerialName("meta_data") val metaData: BrileBexClickTrackMetaData,
    @SerialName("tracking_data") val trackingData: BrileBexClickTrackData,
    @SerialName("debug_meta") val debugMeta: JsonObject? = null
)
