/*
 * Holds the metadata nested under the payload's "meta" key: batch id, request time as text,
 * tracking preferences and an optional integrations list.
 */
package app.device.payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.model3.IntegrationMeta

@Serializable
internal data class DeviceMeta(
    @SerialName("bid") val batchId: String,
    @SerialName("request_time") val requestTime: String,
    @SerialName("dev_pref") val deviceTrackingPreferences: DeviceTrackingPreference,
    @SerialName("integrations") val integrations: List<IntegrationMeta>?
)
