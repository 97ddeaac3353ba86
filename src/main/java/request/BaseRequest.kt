package request

/**
 * Common part of the SDK's network requests; each request copies it from the one it was built on.
 */
open class BaseRequest(val appId: String) {
    constructor(request: BaseRequest) : this(request.appId)
}
