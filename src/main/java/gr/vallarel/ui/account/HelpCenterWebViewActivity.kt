/*
 * Shows the help center in a web view. Links pass through LinkHandler, requests go through a
 * customized OkHttp client, and the top bar shows each loaded page's title.
 */
package gr.vallarel.ui.account

import android.net.Uri
import android.webkit.WebView
import gr.vallarel.utils.CookieJarStore
import gr.vallarel.widgets.webview.WebViewComponent
import linkhandlers.LinkHandler
import webviewclients.ExternalLinkWebViewClient

/**
*
* HelpCenterWebViewActivity opens the help center page
*
*/
class HelpCenterWebViewActivity : BaseWebViewActivity() {

    /**
     * Built lazily on first use. Each route key it emits is turned into an activity through the
     * router.
     */
    private val linkHandler by lazy {
        LinkHandler({ routeKey ->
            startActivity(router().intentFor(routeKey))
        })
    }

    /**
     * linkHandler's result is discarded, and false is always returned.
     */
    private val urlOverrideHandler: (WebView, Uri) -> Boolean = { webView, uri ->
        linkHandler(webView, uri)
        false
    }

    /**
     * newBuilder derives a separate client, so the added interceptor and the fresh CookieJarStore
     * apply only to this web view.
     */
    override fun createWebViewComponent() =
        WebViewComponent.ConfiguredWebViewBuilder()
            .onUrlOverride(urlOverrideHandler)
            .webViewClient(
                ExternalLinkWebViewClient(
                    client = okHttpClient().newBuilder()
                        .addInterceptor(FunctionInterceptor(requestInterceptor(false)))
                        .cookieJar(CookieJarStore()).build(),
                    navigationState = navigationState()
                )
            )
            .onPageFinished { webView, _ ->
                webView.title?.let { topBar().setTitle(it) }
            }
            .build()
}
