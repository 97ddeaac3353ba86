package network

import request.BaseRequest

/**
 * A request that wraps the test in-app events payload together with a request ID.
 *
 * @param baseRequest The base request object.
 * @param payload The test in-app events payload.
 * @param requestId The request ID.
 */
public class InAppEventsRequest(
    baseRequest: BaseRequest, public val payload: NortaVanEventsPayload,
    public val requestId: String
) : BaseRequest(baseRequest)
