/*
 * Adds an X-Language header with the shared AppLocale's language to each request;
 * LanguageSettings.dataSource must be set before the first request.
 */
package applanguage

import okhttp3.Interceptor
import okhttp3.Response

class LanguageInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val appLocale = LanguageSettings.obtain().dataSource.locale
        val newRequest = chain.request().newBuilder()
            .header("X-Language", appLocale.language)
            .build()

        return chain.proceed(newRequest)
    }
}
