/*
 * Web view screen that routes page links and resource loads through the app. Each link is first
 * offered to the page's appAction JavaScript function. On the app's own https hosts, a JSON route
 * answer opens a native screen. Otherwise the link is dialed, opened as an in-app deep link, sent
 * to login or loaded in place. Own-host resources are refetched with OkHttp, whose interceptor
 * adds a privacy policy parameter, the API header and, when the launching intent asks,
 * authorization.
 */
package gr.vallarel.widgets.webview

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts

import auth.AuthenticationRouter

import com.bluelinelabs.logansquare.LoganSquare
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.niobiumlabs.android.apps.vallarel.R

import core.NavigationState
import core.ResultLauncher

import gr.vallarel.common.router.Router
import gr.vallarel.utils.CookieJarStore

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

import results.registerResultLauncher

import vallarel.sdk.data.rest.model.RestRouteAction
import vallarel.sdk.router.GoToSkuReviewEditor

class UrlWebViewActivity : BaseWebViewActivity() {

    private val urlLoadingHandler = UrlLoadingHandler()
    private lateinit var refreshAfterResultLauncher: ResultLauncher<Intent, ActivityResult>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the launcher exists before any page link can reach
        // handleAppAction, which reads this lateinit field.
        refreshAfterResultLauncher = activityResultRegistry.registerResultLauncher(
            lifecycle,
            ActivityResultContracts.StartActivityForResult()
        )
    }

    private fun isVallarelUrl(url: String?): Boolean {
        val urlStr = url ?: return false

        if (!urlStr.startsWith("https://")) {
            return false
        }

        // Only the host counts, not the path or query
        val host = Uri.parse(urlStr).host ?: return false
        // Lowercasing makes the match case-insensitive. Comparing whole labels means
        // a.xvallarel.gr fails, because its second-to-last label is xvallarel.
        val labels = host.lowercase().split('.')
        return labels.size >= 3 && labels[labels.size - 2] == "vallarel" && labels[labels.size - 1] == "gr"
    }

    private fun handleAppAction(result: String, router: Router) {
        // The callback value is a JSON-encoded string. Escaped quotes and backslashes are undone
        // and the outer quotes dropped, so the text "{\"a\":1}" becomes {"a":1} before parsing.
        val action: RestRouteAction? = LoganSquare.parse(
            result.replace("\\\"", "\"")
                .replace("\\\\", "\\")
                .removeSurrounding("\""),
            RestRouteAction::class.java
        )
        // A failed parse or a route with no key does nothing.
        action?.toRouteKey()?.let { routeAction ->
            val intent = router.createIntent(routeAction)
            // Only the review editor is awaited: if it finishes with RESULT_OK the page reloads.
            // Any other route is started without waiting.
            when (routeAction) {
                is GoToSkuReviewEditor -> {
                    refreshAfterResultLauncher.launch(intent) {
                        if (it.resultCode == Activity.RESULT_OK) {
                            reloadPage()
                        }
                    }
                }
                else -> startActivity(intent)
            }
        }
    }

    private fun openAuthentication() {
        // Reached from the URL handler when a link's last path segment is login.
        AuthenticationRouter.create(this, applicationLogger, false).startForResult(this, 100)
    }

    private fun showJsDialog(
        view: WebView?,
        message: String?,
        result: JsResult?
    ) {
        if (view != null && message != null && result != null) {
            val builder = ge.b(view.context)
                .f(message)
                .h(getString(R.string.cancel)) { dialogInterface, i -> cancel(result, dialogInterface, i) }
                .k(getString(R.string.ok)) { dialogInterface, i -> confirm(result, dialogInterface, i) }
                .B { dialogInterface -> dismiss(result, dialogInterface) }
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    /**
     * Each dialog answers its JsResult once. Cancel confirms nothing, OK confirms, and dismiss
     * treats closing without a button as cancel.
     */
    private fun cancel(result: JsResult, dialogInterface: DialogInterface, i: Int) {
        result.cancel()
    }

    private fun confirm(result: JsResult, dialogInterface: DialogInterface, i: Int) {
        result.confirm()
    }

    private fun dismiss(result: JsResult, dialogInterface: DialogInterface) {
        result.cancel()
    }

    /**
     * Serves as the web view's URL-loading callback. invoke always returns true, so the WebView
     * never navigates on its own and every in-place load goes through loadUrl below.
     */
    inner class UrlLoadingHandler : (WebView, Uri) -> Boolean {

        override fun invoke(view: WebView, url: Uri): Boolean {
            // JSONObject.quote turns the URL into a JavaScript string literal, so quotes or
            // backslashes in it cannot break the call.
            val urlJS = "appAction(${JSONObject.quote(url.toString())})"

            view.evaluateJavascript(urlJS) { result ->
                // Only a page of our own hosts may answer with an action for the app to perform.
                if (result != null && result != "null" && isVallarelUrl(view.url)) {
                    handleAppAction(result, router)
                } else {
                    when {
                        url.toString().startsWith("tel:") ->
                            startActivity(Intent(Intent.ACTION_DIAL, url))
                        url.toString().startsWith("vallarel://") -> {
                            val uri = Uri.parse(url.toString())
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            intent.setPackage(packageName)
                            startActivity(intent)
                        }
                        url.lastPathSegment == "login" -> openAuthentication()
                        else -> view.loadUrl(url.toString())
                    }
                }
            }
            return true
        }
    }

    /**
     * Only own-host resources are refetched. Returning null, for other URLs or after a logged
     * failure, lets the WebView load the resource itself.
     */
    private inner class WebResourceInterceptor(private val httpClient: OkHttpClient, private val logger: NavigationState) : (WebView, WebResourceRequest) -> WebResourceResponse? {
        override fun invoke(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            val requestUrl = request.url.toString()

            return if (!isVallarelUrl(requestUrl)) null else {
                // The rebuilt request carries only the URL, so headers and cookies come from the
                // client's interceptor and cookie jar.
                val okRequest = Request.Builder()
                    .url(requestUrl)
                    .build()

                val okResponse = try {
                    FirebasePerfOkHttpClient.execute(httpClient.newCall(okRequest))
                } catch (error: Throwable) {
                    logger.logError(error)
                    null
                } ?: return null

                // The MIME type is the Content-Type without its parameters, so "text/html;
                // charset=utf-8" gives text/html. A missing body or type falls back to text/html.
                val mimeType = okResponse.body
                    ?.contentType()
                    ?.toString()
                    ?.split(";")
                    ?.firstOrNull()
                    ?.trim() ?: "text/html"

                val status = okResponse.code
                // WebResourceResponse rejects an empty reason phrase, so a response with an empty
                // message uses its code, for example "200".
                val reasonPhrase = okResponse.message.ifEmpty { okResponse.code.toString() }
                val map = okResponse.headers.toMap()
                val inputStream = okResponse.body?.byteStream()
                WebResourceResponse(mimeType, null, status, reasonPhrase, map, inputStream)
            }
        }
    }

    /**
     * Alerts, confirms and prompts all show the same OK/Cancel dialog. Returning true tells the
     * WebView that the app answers the JsResult itself.
     */
    override fun createWebChromeClient() =
        object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                showJsDialog(view, message, result)
                return true
            }

            override fun onJsConfirm(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                showJsDialog(view, message, result)
                return true
            }

            override fun onJsPrompt(
                view: WebView?,
                url: String?,
                message: String?,
                defaultValue: String?,
                result: JsPromptResult?
            ): Boolean {
                showJsDialog(view, message, result)
                return true
            }
        }

    private fun Interceptor.Chain.addApiHeaders(authenticated: Boolean): Response {
        val request = request()
        val url = request.url

        // Requests to other hosts pass through unchanged.
        return if (!isVallarelUrl(url.toString())) {
            proceed(request)
        } else {
            // Own-host requests get the current privacy policy as a query parameter, lose any
            // Accept header and gain the X-API header.
            val updatedUrl = url.newBuilder()
                .addQueryParameter("privacy_policy", privacyPolicyProvider.currentPolicy().toString())
                .build()
            val newRequest = request.newBuilder()
                .url(updatedUrl)
                .removeHeader("Accept")
                .addHeader("X-API", apiConfig.apiHeader())

            // With authentication on, the Authorization header from WebViewAuthentication is
            // added. Otherwise any existing one is removed.
            if (authenticated) {
                with(WebViewAuthentication) {
                    newRequest.addHeader(authorizationHeader().first, authorizationHeader().second)
                }
            } else {
                newRequest.removeHeader("Authorization")
            }

            proceed(newRequest.build())
        }
    }

    override fun createWebViewConfig(): WebViewComponent {
        // The launching intent decides whether own-host requests are authenticated; without the
        // extra they are not.
        val openAuthWebView = intent?.extras?.getBoolean("key_open_auth_web_view") ?: false
        // Each configuration builds a copy of okHttpClient with the header interceptor and a fresh
        // CookieJarStore. The interceptor is added only to the copy, not to the shared client.
        return WebViewComponent.ConfiguredWebViewBuilder()
            .resourceInterceptor(
                WebResourceInterceptor(
                    okHttpClient.newBuilder()
                        .addInterceptor { it.addApiHeaders(openAuthWebView) }
                        .cookieJar(CookieJarStore())
                        .build(),
                    applicationLogger
                )
            )
            .onUrlLoading(urlLoadingHandler)
            .onPageLoaded { webView, _ -> webView.title?.let { topBar.setTitle(it) } }
            .build()
    }
}
