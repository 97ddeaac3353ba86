package gr.vallarel.widgets.webview

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * What a web view screen configures on its [WebView]: the interceptor that may answer a request
 * itself, the handler that may take a page's navigation to an address (true: the page does not go
 * there) and the callback run when a page has finished loading. [attach] installs them.
 */
class WebViewComponent private constructor(
    private val requestInterceptor: ((WebView, WebResourceRequest) -> WebResourceResponse?)?,
    private val pageFinishedListener: ((WebView, String?) -> Unit)?,
    private val urlOverride: ((WebView, Uri) -> Boolean)? = null,
) {

    /**
     * Sets a [WebViewClient] on [webView] that runs the configured callbacks; a request the
     * interceptor answers with null is loaded by the web view itself.
     */
    fun attach(webView: WebView) {
        webView.webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
                requestInterceptor?.invoke(view, request)

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                urlOverride?.invoke(view, request.url) ?: false

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                pageFinishedListener?.invoke(view, url)
            }
        }
    }

    class ConfiguredWebViewBuilder {
        private var requestInterceptor: ((WebView, WebResourceRequest) -> WebResourceResponse?)? = null
        private var pageFinishedListener: ((WebView, String?) -> Unit)? = null
        private var urlOverride: ((WebView, Uri) -> Boolean)? = null

        fun onUrlOverride(handler: (WebView, Uri) -> Boolean) = apply {
            urlOverride = handler
        }

        fun shouldInterceptRequest(interceptor: (WebView, WebResourceRequest) -> WebResourceResponse?) = apply {
            requestInterceptor = interceptor
        }

        fun webViewClient(interceptor: (WebView, WebResourceRequest) -> WebResourceResponse?) =
            shouldInterceptRequest(interceptor)

        fun onPageFinished(listener: (WebView, String?) -> Unit) = apply {
            pageFinishedListener = listener
        }

        fun build() = WebViewComponent(requestInterceptor, pageFinishedListener, urlOverride)
    }
}
