package webclient

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.ui.EventLogger
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Request interceptor of a web view: a request that [filter] lets through (true) is left to the
 * web view; any other is loaded with [okHttpClient], so its interceptors and cookie jar apply.
 * A failed load is logged to [navigationHandler] and the request is left to the web view.
 * Without a filter only GET requests are loaded here: a request's body cannot be sent again.
 */
class ExternalLinkWebViewClient(
    private val okHttpClient: OkHttpClient,
    private val navigationHandler: EventLogger,
    private val filter: (WebResourceRequest) -> Boolean = { it.method != "GET" },
) : (WebView, WebResourceRequest) -> WebResourceResponse? {

    override fun invoke(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        if (filter(request)) return null

        val builder = Request.Builder().url(request.url.toString())
        request.requestHeaders?.forEach { (name, value) -> builder.header(name, value) }
        val response = try {
            okHttpClient.newCall(builder.build()).execute()
        } catch (error: IOException) {
            navigationHandler.logThrowable(error)
            return null
        }

        val contentType = response.body?.contentType()
        return WebResourceResponse(
            contentType?.let { "${it.type}/${it.subtype}" } ?: "text/html",
            contentType?.charset()?.name(),
            response.code,
            response.message.ifEmpty { response.code.toString() },
            response.headers.toMap(),
            response.body?.byteStream()
        )
    }
}
