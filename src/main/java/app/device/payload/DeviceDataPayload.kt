/*
 * Describes the device-data JSON body, serialized with kotlinx.serialization under the upper-case
 * keys given in each @SerialName. The six OS and hardware fields must be passed, though they may
 * be null. Carrier, screen, ad-tracking and ID fields default to null. A DeviceMeta and a raw
 * JsonObject of query parameters are required.
 */
package app.device.payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Whether a defaulted null is written to the JSON depends on the Json instance's encodeDefaults
 * and explicitNulls settings.
 */
@Serializable
internal data class DeviceDataPayload(
    @SerialName("OS_VERSION") val osVersion: String?,
    @SerialName("OS_API_LEVEL") val osApiLevel: Int?,
    @SerialName("DEVICE") val deviceName: String?,
    @SerialName("MODEL") val modelName: String?,
    @SerialName("PRODUCT") val productName: String?,
    @SerialName("MANUFACTURER") val manufacturerName: String?,
    @SerialName("CARRIER") val carrierName: String? = null,
    @SerialName("DENSITYDPI") val deviceDensityDpi: Int? = null,
    @SerialName("WIDTH") val deviceWidth: Int? = null,
    @SerialName("HEIGHT") val deviceHeight: Int? = null,
    @SerialName("MOE_GAID") val gaid: String? = null, // Google Advertiser ID
    @SerialName("MOE_ISLAT") val isLimitedAdTracking: Int? = null, // Limited AD Tracking Enabled or Disabled
    @SerialName("DEVICE_ID") val androidId: String? = null,
    @SerialName("meta") val meta: DeviceMeta,
    @SerialName("query_params") val queryParams: JsonObject
)
