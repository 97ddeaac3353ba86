/*
 * Request that carries one Stat over an existing BaseRequest, with a fixed SDK version.
 */
package network

import entity.Stat
import request.BaseRequest

class StatRequest(
    request: BaseRequest,
    val stat: Stat,
) : BaseRequest(request) {
    val sdkVersion: String = "9.6.1"
}
