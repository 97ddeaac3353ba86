/*
 * Opens WebViewActivity for a GoToWebView key, passing its url's string value, its isAuth flag and
 * its mode as three extras.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import gr.vallarel.ui.webview.WebViewActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToWebView
import vallarel.sdk.router.RouteKey

class WebViewRouter(private val context: Context) : RouteSpec() {
    override val routeKeyType: KClass<GoToWebView>
        get() = GoToWebView::class

    override fun buildIntent(key: RouteKey): Intent {
        val goToWebViewRouteKey = key as GoToWebView
        // Each putExtra returns the same Intent, so the three calls chain and their result is
        // returned directly; a key of another type makes the cast above throw ClassCastException.
        return Intent(context, WebViewActivity::class.java)
            .putExtra("url", goToWebViewRouteKey.url.value)
            .putExtra("key_open_auth_web_view", goToWebViewRouteKey.isAuth)
            // The cast picks the Parcelable overload of putExtra
            .putExtra("key_webview_mode", goToWebViewRouteKey.mode as Parcelable)
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToWebView
}
