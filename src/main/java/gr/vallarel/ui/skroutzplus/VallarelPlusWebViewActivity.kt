/*
 * Shows Plus pages through a WebViewComponent whose request interceptor runs on a copy of the
 * injected OkHttp client, with its own interceptor and cookie jar. Page callbacks arrive through
 * WebViewActions. A delete-account request starts ResultNavigator with request code 100, and
 * intents from the page go through handleIntent. When that result returns, onActivityResult
 * rebuilds the web view and reloads the root page. onPageFinished keeps the top bar title in step
 * and clears history on the root page.
 */
package gr.vallarel.ui.skroutzplus

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import gr.vallarel.utils.CookieJarStore
import gr.vallarel.widgets.webview.WebViewComponent
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import vallarel.sdk.router.GoToHelpCenter
import mr.ResultNavigator
import x10.ExternalLinkWebViewClient
import y00.HelpCenterConfig
import y00.HelpCenterNavigator
import y10.WebViewActions

/**
 * Hosts the Plus pages in a web view and routes the navigation requests they make.
 */
class VallarelPlusWebViewActivity : BaseVallarelPlusActivity() {

    companion object

    @Inject
    internal lateinit var helpCenter: HelpCenterNavigator

    @Inject
    lateinit var baseUrlWeb: String

    /**
     * The predicate yields true for requests the client should override rather than load. For
     * example, a GET to a host containing ".shopsite." yields false unless its URL mentions
     * help.shopsite or captcha, and a null host yields true.
     */
    private fun createHttpClient(): (WebView, WebResourceRequest) -> WebResourceResponse? = ExternalLinkWebViewClient(
        client = okHttpClient.newBuilder().apply {
            // createInterceptor(true) yields a plain function, so the wrapper adapts it to
            // OkHttp's Interceptor.
            addInterceptor(DelegatingInterceptor(createInterceptor(true)))
            // Cookies for these requests go through a CookieJarStore instead of the base
            // client's jar.
            cookieJar(CookieJarStore())
        }.build(),
        navigationState = navigationState,
        shouldOverrideUrlLoading = { request ->
            val url = request.url.toString()
            when {
                // This check comes first, so the subscribe page is overridden only when logged
                // out, whatever its host.
                url.contains("/account/plus/subscribe") -> !sessionManager.isLoggedIn()
                else -> (request.method != "GET") ||
                    url.contains("help.shopsite") ||
                    url.contains("captcha") ||
                    request.url.host?.contains(".shopsite.") != true
            }
        }
    )

    override fun createWebViewComponent() =
        WebViewComponent.ConfiguredWebViewBuilder()
            .withActions(
                webViewActions = WebViewActions(
                    onDeleteAccount = { ResultNavigator.create(this, navigationState, false).startForResult(this, 100) },
                    onESMARequest = ::handleIntent,
                    themeManager = themeManager,
                    baseUrl = baseUrlWeb
                )
            )
            .withRequestInterceptor(createHttpClient())
            .withOnPageFinished(::onPageFinished)
            .build()

    private fun onPageFinished(webView: WebView, url: String) {
        //If its root url, clear history so back does not go through webView history
        webView.title?.let { topBar.setTitle(it) }
        // This is an exact string match, so the root URL with another query or a trailing slash
        // keeps its history.
        if (url == rootUrl) webView.clearHistory()
    }

    private fun handleIntent(intent: Intent) {
        when {
            intent.extras?.getBoolean("navigate_to_previous_screen") == true -> finish()
            // If the config extra is missing, the let block does not run and the intent is dropped
            // without starting anything.
            intent.extras?.getBoolean("navigate_to_helpcenter") == true ->
                intent.extras?.getParcelable<GoToHelpCenter>("navigate_to_helpcenter_config")?.let {
                    helpCenter.navigate(this, HelpCenterConfig(it.section, it.article))
                }
            else -> startActivity(intent)
        }
    }

    class DelegatingInterceptor(
        private val handler: (chain: Interceptor.Chain) -> Response
    ) : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response = handler(chain)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            // This must match the code passed to startForResult for delete account; any other code
            // only reaches super.
            100 -> {
                resetWebView()
                initWebView()
                loadRootUrl()
            }
        }
    }
}
