/*
 * Stamps every outgoing request with the X-PrivacyPolicy header, reading the enabled permissions
 * from privacyManager afresh for each request.
 */
package interceptors

import app.ui.PrivacyManager
import okhttp3.Interceptor
import okhttp3.Response

class PrivacyHeaderInterceptor(private val privacyManager: PrivacyManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // header() replaces any value already set under this name.
        val builder = request.newBuilder().header(PRIVACY_HEADER_NAME, privacyManager.getEnabledPermissions().toString())

        return chain.proceed(builder.method(request.method, request.body).build())
    }

    companion object {
        const val PRIVACY_HEADER_NAME = "X-PrivacyPolicy"
    }
}
