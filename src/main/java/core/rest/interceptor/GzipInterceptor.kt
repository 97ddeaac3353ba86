/*
 * Adds gzip headers to the request and passes it on unchanged otherwise. Accepting a gzip response
 * is always advertised, while a gzip request body is declared only when the SDK's network config
 * enables it.
 */
package core.rest.interceptor

import rest.InterceptorRequest
import rest.InterceptorResponse
import rest.RequestBuilder

internal class GzipInterceptor : Interceptor2 {
    private val logTag = "Core_RestClient_GzipInterceptor"
    override fun intercept2(chain: InterceptorChain): InterceptorResponse {
        return chain.run {
            logInfo(logTag, "intercept(): Adding Gzip Headers to the Request")
            val builder = RequestBuilder(request.data)
            // Added on every request, whatever the config says.
            builder.addHeader("Accept-Encoding", "gzip")
            // Content-Encoding is added only when the config enables gzip, so other interceptors
            // must compress the body only under the same condition.
            if (sdkInstance.config.networkConfig.isGzipEnabled) {
                builder.addHeader("Content-Encoding", "gzip")
            }
            proceed(InterceptorRequest(builder.build()))
        }
    }
}
