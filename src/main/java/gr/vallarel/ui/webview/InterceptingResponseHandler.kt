/*
 * Serves a WebView request itself by fetching GET URLs through OkHttp and wrapping the result as a
 * WebResourceResponse. Returning null at any step leaves the request to the WebView. That happens
 * for non-GET methods, requests the blocker rejects, URLs OkHttp cannot build, failed calls and
 * 300–307 statuses. The response creator can be swapped through the constructor; otherwise the
 * platform WebResourceResponse constructor is used.
 */
package gr.vallarel.ui.webview

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.ui.EventLogger
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.InputStream
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * This intercepts and handles GET web requests to the server instead of delegating to the webview.
 * It simply downloads the raw response and returns it to the webview.
 */
class InterceptingResponseHandler(
    private val okHttpClient: OkHttpClient,
    private val applicationLogger: EventLogger,
    private val interceptionBlocker: ((WebResourceRequest) -> Boolean)? = null,
    seamToWebResourceResponseCreator: ((
        mimeType: String,
        statusCode: Int,
        reasonPhrase: String,
        responseHeaders: Map<String, String?>,
        stream: InputStream?
    ) -> WebResourceResponse)? = null
) : (WebView, WebResourceRequest) -> WebResourceResponse? {

    private val seamToWebResourceResponseCreator =
        seamToWebResourceResponseCreator ?: ::realCreateWebResourceResponse

    override fun invoke(
        webView: WebView,
        webRequest: WebResourceRequest
    ): WebResourceResponse? {
        // A blocker returning true vetoes interception; without a blocker, every GET is fetched.
        val shouldIntercept =
            interceptionBlocker?.invoke(webRequest) != true &&
                    webRequest.method == "GET"
        val request = if (shouldIntercept) {
            try {
                Request.Builder().url(webRequest.url.toString()).build()
            } catch (throwable: Throwable) {
                applicationLogger.logThrowable(throwable)
                return null
            }
        } else {
            return null
        }
        val call = okHttpClient.newCall(request)
        // Runs synchronously through the Firebase Performance wrapper; network errors are logged
        // and return null.
        val response = try {
            FirebasePerfOkHttpClient.execute(call)
        } catch (throwable: Throwable) {
            applicationLogger.logThrowable(throwable)
            return null
        }
        // For 300–307 the body is closed, and null leaves the redirect to the WebView.
        return if (!response.code.isRedirectCode()) {
            // Keeps only the media type, so "text/html; charset=utf-8" becomes "text/html"; with
            // no body or content type, text/html is used.
            val mimeType = response.body
                ?.contentType()
                ?.toString()
                ?.split(";")
                ?.firstOrNull()
                ?.trim()
                ?: DEFAULT_MIME_TYPE
            // Where a header repeats, the map holds the single value that Headers.get returns.
            val headers =
                response.headers.names().associateWith {
                    response.headers.get(it) ?: ""
                }
            // An empty reason phrase becomes the status code, e.g. "200"; the body stream is
            // handed over unread.
            seamToWebResourceResponseCreator(
                mimeType,
                response.code,
                response.message.ifEmpty { response.code.toString() },
                headers,
                response.body?.byteStream()
            )
        } else {
            response.close()
            null
        }
    }

    private fun Int.isRedirectCode() = (MIN_REDIRECT..MAX_REDIRECT).contains(this)

    private fun realCreateWebResourceResponse(
        mimeType: String,
        statusCode: Int,
        reasonPhrase: String,
        responseHeaders: Map<String, String?>,
        stream: InputStream?
    ) = WebResourceResponse(
        mimeType,
        null,
        statusCode,
        reasonPhrase,
        responseHeaders,
        stream
    )

    companion object {
        private const val DEFAULT_MIME_TYPE = "text/html"
        private const val MIN_REDIRECT = 300
        private const val MAX_REDIRECT = 307
    }
}
