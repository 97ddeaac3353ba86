/*
 * Adapts WebViewClient callbacks to optional blocks set through its Builder; the constructor is
 * private, so instances come only from Builder.build(). Page start runs the loading block, and
 * page finish runs its own block. Request interception goes to the request interceptor, and both
 * URL-loading overloads go to a WebViewUrlInterceptor. An unset block falls back to the base
 * WebViewClient behaviour, or to false for URL loading, which lets the WebView load the URL.
 */
package gr.vallarel.ui.webview

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

@Suppress("UNUSED_VARIABLE")
class WebClient private constructor(
    private val urlLoadHandler: WebViewUrlInterceptor?,
    private val doOnPageFinished: ((webView: WebView, url: String) -> Unit)?,
    private val doOnPageLoading: (() -> Unit)?,
    private val requestInterceptor: ((webView: WebView, request: WebResourceRequest) -> WebResourceResponse?)?
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        doOnPageLoading?.invoke()
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        // Null or blank URLs skip both the block and the base method.
        if (webView != null && url != null && url.isNotBlank()) {
            // A set block replaces the base call rather than running alongside it.
            if (doOnPageFinished != null) {
                doOnPageFinished.invoke(webView, url)
            } else {
                super.onPageFinished(webView, url)
            }
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return interceptRequest(view, request)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return handleUrl(view, Uri.parse(url))
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // The newer overload takes the URL from the request; a null request yields false through
        // handleUrl.
        return handleUrl(view, request?.url)
    }

    private fun interceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return if (view != null && request != null && request.url != null) {
            // A null from the interceptor, such as a skipped or failed fetch, falls back to the
            // base method, which returns null so the WebView loads the resource itself.
            requestInterceptor?.invoke(view, request)
                ?: super.shouldInterceptRequest(view, request)
        } else {
            null
        }
    }

    /**
     * True means the handler took the URL and the WebView should not load it.
     */
    private fun handleUrl(view: WebView?, url: Uri?) =
        if (view != null && url != null && urlLoadHandler != null) {
            urlLoadHandler.shouldOverrideUrlLoading(view, url)
        } else {
            false
        }

    class Builder {
        private var urlLoadHandler: WebViewUrlInterceptor? = null
        private var doOnPageFinished: ((webView: WebView, url: String) -> Unit)? = null
        private var doOnPageLoading: (() -> Unit)? = null
        private var requestInterceptor: ((webView: WebView, request: WebResourceRequest) -> WebResourceResponse?)? = null

        @Suppress("LongMethod")
        fun build() = WebClient(
            urlLoadHandler,
            doOnPageFinished,
            doOnPageLoading,
            requestInterceptor
        )

        /**
         * Each setter returns the builder for chaining; setting a block again replaces the earlier
         * one.
         */
        fun setPageFinishedBlock(block: (webView: WebView, url: String) -> Unit) = apply {
            this.doOnPageFinished = block
        }

        fun setPageLoadingBlock(block: () -> Unit) = apply {
            this.doOnPageLoading = block
        }

        fun setRequestInterceptorBlock(
            block: (webView: WebView, request: WebResourceRequest) -> WebResourceResponse?
        ) = apply {
            this.requestInterceptor = block
        }

        fun setUrlLoadHandler(handler: WebViewUrlInterceptor) = apply {
            this.urlLoadHandler = handler
        }
    }
}
