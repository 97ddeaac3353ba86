/*
 * Shows web pages in an in-app web view whose requests go through an OkHttp client built here.
 * That client adds the privacy policy as a query parameter and removes the Accept header on every
 * request. It marks only its first request with the web-view authentication header and removes
 * Authorization from later ones, and it keeps cookies in a PersistentCookieJar. A per-request
 * predicate, passed to WebViewClientImpl with the client, returns true or false. When the login
 * started from the page returns with request code 100, the web view is reset, reconfigured and
 * reloaded.
 */
package gr.vallarel.ui.skroutzplus

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import gr.vallarel.core.PrivacyManager
import gr.vallarel.navigation.launchers.ActivityLauncher
import gr.vallarel.utils.VallarelPreferences
import gr.vallarel.utils.PersistentCookieJar
import gr.vallarel.utils.helpcenter.HelpCenterConfig
import gr.vallarel.utils.helpcenter.HelpCenterNavigator
import gr.vallarel.widgets.webview.BaseActivity
import gr.vallarel.widgets.webview.WebViewConfiguration
import gr.vallarel.widgets.webview.client.WebViewClientImpl
import gr.vallarel.widgets.webview.actions.WebViewActionHandler
import vallarel.sdk.Session
import vallarel.sdk.router.GoToHelpCenter

class WebViewActivity : BaseActivity() {
    
    companion object {
      /**
       * Header name and value added only to the first request made through a client from
       * createWebViewClient.
       */
      private val authHeader: Pair<String, String> = Pair("WebviewAuthentication", "true")
    }

    lateinit var privacyManager: PrivacyManager

    lateinit var sharedPrefs: VallarelPreferences

    lateinit var helpCenter: HelpCenterNavigator

    private fun createWebViewClient(): (WebView, WebResourceRequest) -> WebResourceResponse? {
        // The interceptor captures loadPrivacy and shares it across all requests of this client,
        // so the first-request rule holds per client. A rebuilt configuration starts again with
        // true.
        var loadPrivacy = true
        val client =
                getHttpClient().newBuilder().addInterceptor { chain ->

                    val originalRequest = chain.request()

                    // Add privacy flag
                    val url = originalRequest.url
                            .newBuilder()
                            .addQueryParameter("privacy_policy", privacyManager.getPrivacyPolicy().toString()).build()

                    val requestBuilder = originalRequest.newBuilder().url(url)
                    requestBuilder.removeHeader("Accept")

                    // Add the webview authentication header only on the first request,
                    // later requests drop the Authorization header
                    if (loadPrivacy) {
                        loadPrivacy = false
                        requestBuilder.addHeader(authHeader.first, authHeader.second)
                    } else {
                        requestBuilder.removeHeader("Authorization")
                    }

                    chain.proceed(requestBuilder.build())
                }
                        .cookieJar(PersistentCookieJar())
                        .build()

        return WebViewClientImpl(
                client,
                {
                    val url = it.url.toString()
                    // The subscribe path is tested before the method, so a GET to
                    // /account/plus/subscribe yields true only when the session is logged out; a
                    // POST to any other URL reaches else and yields true.
                    when {
                        url.contains("/account/plus/subscribe") -> !session.isLoggedIn()
                        // For GET, help-center, captcha and non-.vallarel. URLs return true; every
                        // other .vallarel. URL returns false.
                        it.method == "GET" -> url.contains("help.vallarel") || url.contains("captcha") || !url.contains(".vallarel.")
                        else -> true
                    }
                }
        )
    }

    /**
     * The predicate reads this field when a request arrives, so it must be set before the first
     * page loads or the lateinit read throws.
     */
    lateinit var session: Session

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Code 100 matches the login started from the action handler; other results are only
        // passed to super.
        if (requestCode == 100) {
            // Rebuilding the configuration also builds a new HTTP client, so the first request
            // after login carries the authentication header again.
            resetWebView()
            setConfiguration(createConfiguration())
            loadInitialUrl()
        }
    }

    override fun createConfiguration() =
            WebViewConfiguration.Builder()
                    .actionHandler(WebViewActionHandler(
                            {
                                // Starts login for a result with code 100, which onActivityResult
                                // handles.
                                ActivityLauncher.login(this, applicationLogger, false).startForResult(100)
                            },
                            {
                                // Intents are routed by extras: navigate_to_previous_screen closes
                                // this screen, and navigate_to_helpcenter opens the help center
                                // only when a GoToHelpCenter config is present, doing nothing
                                // otherwise. Any other intent is started as an activity.
                                if (it.extras?.getBoolean("navigate_to_previous_screen") == true) {
                                    finish()
                                } else if (it.extras?.getBoolean("navigate_to_helpcenter") == true) {
                                    val goToHelpCenter = it.extras?.getParcelable<GoToHelpCenter>("navigate_to_helpcenter_config")
                                    goToHelpCenter?.let {
                                        helpCenter.setup(sharedPrefs)
                                        helpCenter.open(this, HelpCenterConfig(it.section, it.article))
                                    }
                                } else {
                                    startActivity(it)
                                }
                            },
                            getRouter()))
                    .webViewClient(createWebViewClient())
                    .onPageFinished { webView, url ->
                        webView.title?.let { getTopBar().setTitle(it) }
                        // Clearing history once the initial URL finishes loading drops earlier
                        // pages from the web view's back history.
                        if (url == getInitialUrl()) {
                            webView.clearHistory()
                        }
                    }
                    .build()
}
