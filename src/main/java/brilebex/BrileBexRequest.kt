/*
 * Copies a base request, adding headers and a click-tracking payload.
 */
package brilebex

import request.BaseRequest

internal class BrileBexRequest(
    baseRequest: BaseRequest,
    val headers: Map<String, String>,
    val payload: UniversalClickTrackPayload
) : BaseRequest(baseRequest) {

}
