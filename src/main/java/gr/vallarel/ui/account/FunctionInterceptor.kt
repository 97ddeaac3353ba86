package gr.vallarel.ui.account

import okhttp3.Interceptor
import okhttp3.Response

/**
 * [FunctionInterceptor] is an [Interceptor] that passes the [Interceptor.Chain] to [function]
 */
typealias Function = (Interceptor.Chain) -> Response

/**
 * Adapts a plain function to Interceptor; the function must call proceed on the chain or return
 * its own response.
 */
class FunctionInterceptor(private val function: Function) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return function.invoke(chain)
    }

}
