/*
 * Wraps an existing BaseRequest, adding a request id and the device payload.
 */
package app.device.payload

import request.BaseRequest

internal class PayloadRequest(
    baseRequest: BaseRequest,
    val requestId: String,
    val payload: DeviceDataPayload,
) : BaseRequest(baseRequest)
