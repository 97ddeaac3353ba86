/*
 * The single step each interceptor implements: receive the chain, return a response.
 */
package core.rest.interceptor

import rest.InterceptorResponse

internal interface Interceptor2 {
    fun intercept2(chain: InterceptorChain): InterceptorResponse
}
