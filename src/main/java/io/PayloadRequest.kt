/*
 * Passes a BaseRequest to the base constructor and carries a log payload alongside.
 */
package io

import request.BaseRequest

class PayloadRequest(request: BaseRequest, val payload: LogRequestPayload) :
    BaseRequest(request)
