/*
 * Builds the order-details WebView and decides where its navigation goes. An intent whose
 * "tracking_type" extra equals the other-courier value is opened through WebViewLoader with its
 * "url_to_load" extra. Any other intent is started directly, and route keys go to openRoute. Page
 * requests go to an ExternalLinkWebViewClient, which gets a client derived from httpClient and a
 * predicate that marks requests as external. When the page has a title, it becomes the top bar
 * title.
 */
package gr.vallarel.ui.ecommerce

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import gr.vallarel.utils.CookieJarStore
import gr.vallarel.widgets.webview.WebViewComponent
import n10.WebViewLoader
import t50.CourierType
import x10.ExternalLinkWebViewClient
import y10.NavigationHandlers
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Displays order details in a WebView.
 */
internal class OrderDetailsWebViewActivity : WebViewBaseActivity() {

    override fun createWebView(): WebViewComponent {
        val webView = WebViewComponent.ConfiguredWebViewBuilder()
            .navigationHandlers(
                NavigationHandlers(
                    openOtherActivity = { intent ->
                        if (isOtherCourierTracking(intent)) {
                            // Other-courier tracking stays in this app through WebViewLoader
                            // instead of launching the intent's target.
                            openTrackingUrl(intent)
                        } else {
                            startActivity(intent)
                        }
                    }, openRoutingActivity = { routeKey ->
                        openRoute(routeKey)
                    }
                )
            )
            .webViewClient(createWebViewClient())
            .titleUpdater { view, _ ->
                view.title?.let { title: String ->
                    topBar.setTitle(title)
                }
            }
            .build()

        return webView
    }

    private fun openTrackingUrl(intent: Intent) {
        WebViewLoader(this, applicationLogger, navigationState, analyticsLogger)
            .open(intent, Uri.parse(intent.getStringExtra("url_to_load")), WebViewLoader.DefaultCallback())
    }

    // Tracking links of other couriers are loaded here instead of being started as an activity.
    private fun isOtherCourierTracking(intent: Intent): Boolean {
        // Both checks must pass. An absent extra, or any other courier value, falls through to
        // startActivity.
        return intent.hasExtra("tracking_type") &&
            intent.getStringExtra("tracking_type") == CourierType.OTHER_COURIER.value
    }

    private fun createWebViewClient(): (WebView, WebResourceRequest) -> WebResourceResponse? {
        // newBuilder keeps httpClient's settings and adds the interceptor and a fresh
        // CookieJarStore; httpClient itself is unchanged.
        val client = httpClient.newBuilder()
            .addInterceptor(ChainInterceptor(createInterceptor(true)))
            .cookieJar(CookieJarStore())
            .build()

        return ExternalLinkWebViewClient(
            client, navigationState,
            ExternalUrlPredicate
        )
    }

    // True for non-GET requests and for help, captcha or non-vallarel URLs.
    private object ExternalUrlPredicate : (WebResourceRequest) -> Boolean {
        override fun invoke(request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            return if (request.method == "GET") {
                url.contains("help.vallarel") || url.contains("captcha") || !url.contains(".vallarel.")
            } else {
                true
            }
        }
    }

    /**
     * Wraps a plain function as an OkHttp Interceptor so that the lambda from createInterceptor
     * can be added to the client.
     */
    private class ChainInterceptor(private val handler: (Interceptor.Chain) -> Response) :
        Interceptor {
        override fun intercept(chain: Interceptor.Chain) = handler(chain)
    }
}
