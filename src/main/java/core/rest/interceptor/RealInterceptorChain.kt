/*
 * Runs a list of interceptors in order, each getting a fresh chain positioned at the next one. An
 * interceptor continues by calling proceed with a possibly rebuilt request, or ends early by
 * returning its own response or calling abort. When the list is exhausted, the final request's
 * outcome becomes the response. Logging depends on the flag carried by this chain's request.
 */
package core.rest.interceptor

import model.SdkInstance
import rest.ApiError
import rest.InterceptorRequest
import rest.InterceptorResponse

/**
 * The default index 0 starts at the first interceptor; each later chain object is created with a
 * higher index by nextChain.
 */
internal class RealInterceptorChain(
    private val interceptorIndex: Int = 0,
    private val interceptors: List<Interceptor2>,
    interceptorRequest: InterceptorRequest,
    override val sdkInstance: SdkInstance,
) : InterceptorChain {
    /**
     * Holds the request this chain was created with, which is what interceptors read through
     * chain.request.
     */
    override val request: InterceptorRequest = interceptorRequest

    /**
     * Logs only when the request enables logging, prefixing the URL path and method so entries can
     * be tied to a call.
     */
    override fun logError(tag: String, log: String, t: Throwable?) {
        if (request.data.isLogEnabled) {
            sdkInstance.logger.log(1, t) { "$tag ${request.data.url.encodedPath} ${request.data.method} $log" }
        }
    }

    /**
     * The parameter shadows the request field, so the request passed in is the one forwarded. For
     * example, with three interceptors, a chain at index 3 returns the outcome of whatever request
     * reached it.
     */
    override fun proceed(request: InterceptorRequest): InterceptorResponse {
        // No interceptors left: respond with the request's outcome, if it has one.
        if (interceptorIndex >= interceptors.size) {
            // A missing outcome yields the same ApiError(-100, "") that abort returns.
            return InterceptorResponse(request.outcome ?: ApiError(-100, ""))
        }
        val nextInterceptor = interceptors[interceptorIndex]
        // The next chain carries the new request, so each interceptor sees the version built by
        // the one before it.
        val nextChain = nextChain(interceptorIndex + 1, request)
        return nextInterceptor.intercept2(nextChain)
    }

    /**
     * Stops the chain without calling any further interceptor.
     */
    override fun abort(): InterceptorResponse {
        return InterceptorResponse(ApiError(-100, ""))
    }

    override fun logInfo(tag: String, log: String) {
        if (request.data.isLogEnabled) {
            sdkInstance.logger.log(4) { "$tag ${request.data.url.encodedPath} ${request.data.method} $log" }
        }
    }
    /**
     * Shares the same interceptor list and SDK instance; only the index and request change.
     */
    fun nextChain(interceptorIndex: Int, interceptorRequest: InterceptorRequest) =
        RealInterceptorChain(interceptorIndex, interceptors, interceptorRequest, sdkInstance)
}
