/*
 * Links OkHttp's cookie handling to the WebView's shared CookieManager. OkHttp requests carry the
 * cookies the WebView holds, and cookies set by OkHttp responses become visible to the WebView.
 */
package gr.vallarel.utils

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Sync HttpClient cookies with WebView cookies for the okHttp3 client
 */
class CookieJarStore : CookieJar {
    private val cookieManager: CookieManager = CookieManager.getInstance()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookie = cookieManager.getCookie(url.toString())

        return if (cookie != null && cookie.isNotEmpty()) {
            // CookieManager returns every cookie for the URL as one "a=1; b=2" string. Each piece
            // is parsed on its own, and any piece that Cookie.parse rejects is dropped.
            cookie.split(";").mapNotNull { Cookie.parse(url, it) }
        } else {
            emptyList()
        }
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Each cookie is stored in its full Set-Cookie form, so its attributes reach the WebView
        // along with the value.
        cookies.forEach { cookie ->
            cookieManager.setCookie(url.toString(), cookie.toString()) // note the `toString` not `value`
        }
    }
}
