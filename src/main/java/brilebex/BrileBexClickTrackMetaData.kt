/*
 * Holds the app, SDK, device and request identifiers that go with a universal-link click-tracking
 * call. kotlinx.serialization writes them under snake_case keys such as app_id and request_id.
 */
package brilebex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name replaces the Kotlin class name in serialized descriptors. Only
 * projectCode has a default (null), so every other field must be present when decoding.
 */
@Serializable
@SerialName("com.moengage.campaigns.core.internal.model.ulink.BrileBexClickTrackMetaData")
internal data class BrileBexClickTrackMetaData(
    @SerialName("app_id")
    private val appId: String,
    @SerialName("request_id")
    private val requestId: String,
    @SerialName("project_code")
    private val projectCode: String? = null,
    @SerialName("sdk_ver")
    private val sdkVersion: String,
    @SerialName("app_ver")
    private val appVersion: String,
    @SerialName("os")
    private val os: String,
    @SerialName("unique_id")
    private val uniqueId: String,
    @SerialName("device_unique_id")
    private val deviceUniqueId: String
) {

}
