package gr.vallarel.widgets.locker.bottomsheet

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import gr.vallarel.utils.CookieJarStore
import gr.vallarel.widgets.webview.WebViewComponent
import webclient.ExternalLinkWebViewClient

class LockerHelpWebviewActivity : BaseWebViewActivity() {

    private fun createRequestInterceptor(): (WebView, WebResourceRequest) -> WebResourceResponse? =
        okHttpClient.newBuilder().addInterceptor(
            createInterceptor(false),
        ).cookieJar(
            CookieJarStore()
        ).build().run {
            ExternalLinkWebViewClient(
                okHttpClient = this,
                navigationHandler = navigationState,
                // Non-GET requests, help and captcha pages and foreign hosts are let through
                filter = { request ->
                    val urlString = request.url.toString()
                    when {
                        // The branches run in order. Only a GET to a ".shopsite." host that is
                        // neither a help page nor a captcha reaches the false branch.
                        request.method != "GET" -> true
                        // This has to come before the ".shopsite." test, since help URLs can
                        // contain that text too.
                        urlString.contains("help.shopsite") -> true
                        urlString.contains("captcha") -> true
                        // Only the host counts, not the path or query.
                        request.url.host?.contains(".shopsite.") != true -> true
                        else -> false
                    }
                },
            )
        }

    override fun createWebViewConfig(): WebViewComponent {
        return WebViewComponent.ConfiguredWebViewBuilder()
            .shouldInterceptRequest(createRequestInterceptor())
            .onPageFinished { view, _ -> view.title?.let { topBarComponent.setTitle(it) } }
            .build()
    }

    companion object
}
