/*
 * Builds a click-tracking request from stored click metadata. The request id is sent twice, as the
 * MOE-REQUEST-ID header and inside the payload metadata. That metadata also carries the app id,
 * project code, SDK and app versions, a fixed ANDROID platform, and the user and device ids the
 * caller passes in. Campaign info and the click timestamp form the track data.
 */
package moengage.clicks

import app.model3.SdkInstance
import app.model3.StorageProvider
import core.AppStateUtils
import core.JsonProvider
import kotlinx.serialization.json.JsonObject
import request.BaseRequest
import brilebex.UniversalClickTrackPayload
import brilebex.BrileBexClickDebugMetaData
import brilebex.BrileBexClickMeta
import brilebex.BrileBexClickTrackData
import brilebex.BrileBexClickTrackMetaData
import brilebex.BrileBexRequest

internal class MoEngageRequestBuilder(private val sdkInstance: SdkInstance) {
    /**
     * A blank project code is sent as null rather than as an empty string, and debug metadata
     * stays null when the click has none.
     */
    fun buildRequest(
        baseRequest: BaseRequest,
        clickMeta: BrileBexClickMeta,
        appMeta: StorageProvider,
        userId: String,
        deviceUniqueId: String
    ) = BrileBexRequest(
        baseRequest = baseRequest,
        headers = mapOf("MOE-REQUEST-ID" to clickMeta.metaData.requestId),
        payload = UniversalClickTrackPayload(
            metaData = BrileBexClickTrackMetaData(
                appId = sdkInstance.initConfig.appId,
                requestId = clickMeta.metaData.requestId,
                projectCode = sdkInstance.initConfig.projectConfig.projectCode.takeIf { it.isNotBlank() },
                sdkVersion = AppStateUtils.sdkVersion().toString(),
                appVersion = appMeta.appVersion.toString(),
                platform = "ANDROID",
                appUid = userId,
                deviceId = deviceUniqueId
            ),
            trackData = BrileBexClickTrackData(
                campaignInfo = clickMeta.campaignInfo,
                clickTimestamp = clickMeta.clickTimestamp
            ),
            debugMeta = clickMeta.debugMeta?.let {
                // The cast assumes the debug metadata encodes to a JSON object; any other element
                // would throw ClassCastException.
                JsonProvider.json().encodeToJsonElement(
                    BrileBexClickDebugMetaData.serializer(),
                    it
                ) as JsonObject
            }
        )
    )
}
