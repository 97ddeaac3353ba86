/*
 * Push opt-in request that carries the device type, the opt-in status and a meta payload, tagged
 * with a fixed SDK version.
 */
package network

import app.model3.DeviceType
import request.BaseRequest

internal class PushOptInRequest(
    baseRequest: BaseRequest,
    val deviceType: DeviceType,
    val pushOptInStatus: Boolean,
    val payload: InAppMetaPayload
) : BaseRequest(baseRequest) {
    val sdkVersion: String = "9.6.1"
}
