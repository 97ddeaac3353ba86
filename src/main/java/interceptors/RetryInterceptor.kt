package interceptors

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The API client's first interceptor: a request that fails on the way (an IOException, such as a dropped connection)
 * is sent again, up to [MAX_RETRIES] more times; the last failure is thrown. A cancelled call is not retried.
 */
class RetryInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 0
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                if (chain.call().isCanceled() || attempt++ >= MAX_RETRIES) throw e
            }
        }
    }

    private companion object {
        const val MAX_RETRIES = 2
    }
}
