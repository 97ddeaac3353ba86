package gr.vallarel.ui.webview

import app.ui.PrivacyManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * This interceptor adds the privacy_policy query parameter and the X-API header to webview
 * requests and removes the Accept header. When login is required it adds the
 * WebviewAuthentication header, otherwise it removes the Authorization header.
 */
class AuthHeaderInterceptor(
    private val requiresLoggedIn: Boolean,
    private val apiVersion: String,
    private val privacyManager: PrivacyManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // The value is the toString() of the enabled permissions. addQueryParameter appends rather
        // than replaces.
        val urlWithPrivacyParam = originalRequest.url.newBuilder()
            .addQueryParameter(PRIVACY_PARAM, privacyManager.getEnabledPermissions().toString())
            .build()
        val request = originalRequest
            .newBuilder()
            .url(urlWithPrivacyParam)
            .removeHeader(ACCEPT)
            .addHeader(X_API, apiVersion)
        // The branch changes the same builder, so the Accept and X-API changes above still apply.
        if (requiresLoggedIn) {
            request.addHeader(WEBVIEW_AUTHENTICATION_HEADER, "true")
        } else {
            // Strips any Authorization header already on the request when login is not required.
            request.removeHeader(AUTHORIZATION)
        }
        return chain.proceed(request.build())
    }

    private companion object {
        private const val PRIVACY_PARAM = "privacy_policy"
        private const val ACCEPT = "Accept"
        private const val X_API = "X-API"
        private const val WEBVIEW_AUTHENTICATION_HEADER = "WebviewAuthentication"
        private const val AUTHORIZATION = "Authorization"
    }
}
