/*
 * An OkHttp interceptor that passes each request down the chain unchanged and returns the
 * response. Its constructor is private, so instances come only from Builder.build().
 */
package interceptor

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class AppInterceptor private constructor(builder: Builder) : Interceptor {

    class Builder(private val context: Context) {

        fun build(): AppInterceptor {
            return AppInterceptor(this)
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()

        return chain.proceed(request)
    }
}
