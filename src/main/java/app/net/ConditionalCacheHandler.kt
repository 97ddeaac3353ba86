/*
 * Handles caching for network calls in two steps. read returns the cached response as given, even
 * null. write stores the network response, except on a 304 with a cached copy, where it stores
 * that response with merged headers and no body.
 */
package app.net

import network.CachePolicy
import network.NetworkRequest
import network.NetworkResponse
import request.Options

public class ConditionalCacheHandler : CachePolicy {
    override suspend fun read(
        cacheResponse: NetworkResponse?,
        networkRequest: NetworkRequest,
        options: Options
    ): CachePolicy.ReadResult {
        return CachePolicy.ReadResult(cacheResponse)
    }

    override suspend fun write(
        cacheResponse: NetworkResponse?,
        networkRequest: NetworkRequest,
        networkResponse: NetworkResponse,
        options: Options
    ): CachePolicy.WriteResult {
        // If we have a 304 and a cache, do a basic header merge:
        if (networkResponse.code == 304 && cacheResponse != null) {
            val newHeaders = mergeHeaders(
                cacheResponse.headers,
                networkResponse.headers
            )
            return CachePolicy.WriteResult(networkResponse.copy(headers = newHeaders, body = null))
        }

        return CachePolicy.WriteResult(networkResponse)
    }
}
