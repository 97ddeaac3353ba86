package gr.vallarel.widgets.locker.bottomsheet

import activity.BaseActivity
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.api.SdkConfig
import app.ui.EventLogger
import app.ui.PrivacyManager
import gr.vallarel.ui.webview.AuthHeaderInterceptor
import gr.vallarel.widgets.webview.WebViewComponent
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Screen that shows the page of the "url" extra in a web view under a top bar. Subclasses
 * configure the web view through [createWebViewConfig].
 */
abstract class BaseWebViewActivity : BaseActivity() {

    @Inject
    lateinit var okHttpClient: OkHttpClient

    @Inject
    lateinit var navigationState: EventLogger

    @Inject
    lateinit var privacyManager: PrivacyManager

    @Inject
    internal lateinit var configuration: SdkConfig

    lateinit var topBarComponent: Toolbar
        private set

    protected abstract fun createWebViewConfig(): WebViewComponent

    /**
     * Adds the privacy policy and API headers to the app's requests; [authenticated] asks for the
     * web view authentication, otherwise the Authorization header is dropped.
     */
    protected fun createInterceptor(authenticated: Boolean): Interceptor =
        AuthHeaderInterceptor(authenticated, configuration.apiVersion, privacyManager)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topBarComponent = Toolbar(this)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(topBarComponent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        createWebViewConfig().attach(webView)
        intent.getStringExtra("url")?.let(webView::loadUrl)
    }
}
