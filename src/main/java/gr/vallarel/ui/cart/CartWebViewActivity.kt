package gr.vallarel.ui.cart

import android.content.Intent
import android.net.Uri
import gr.vallarel.utils.CookieJarStore
import gr.vallarel.widgets.webview.WebViewComponent
import okhttp3.Interceptor
import okhttp3.Response
import webclient.ExternalLinkWebViewClient

class CartWebViewActivity : BaseActivity() {

    /** The app's address that the payment page goes to once it is done (its app_redirect_uri). */
    private val returnAddress: String? by lazy {
        intent.getStringExtra("url")?.let { Uri.parse(it).getQueryParameter("app_redirect_uri") }
    }

    /**
     * The page client gets a copy of the shared OkHttp client with an extra interceptor and a
     * session cookie jar, so the shared client itself is not changed.
     */
    override fun createWebView(): WebViewComponent {
        return WebViewComponent.ConfiguredWebViewBuilder()
            .onUrlOverride { _, uri -> returnToApp(uri) }
            .webViewClient(
                ExternalLinkWebViewClient(
                    okHttpClient().newBuilder()
                        .addInterceptor(
                            ChainInterceptor(
                                interceptorBlock(false)
                            )
                        )
                        .cookieJar(CookieJarStore())
                        .build(),
                    navigationState()
                )
            )
            .onPageFinished { webView, _ ->
                with(topBar()) {
                    // A page that reports no title shows an empty title
                    // here.
                    setTitle(webView.title.orEmpty())
                }
            }.build()
    }

    /**
     * The payment page's way back: its return address is opened in the app, as a link of the app
     * (the manifest takes it), and the page closes. Any other address stays in the page.
     */
    private fun returnToApp(uri: Uri): Boolean {
        val address = returnAddress ?: return false
        if (!uri.toString().startsWith(address)) return false
        startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(packageName))
        finish()
        return true
    }

    /**
     * Adapts a plain function to OkHttp's Interceptor interface; the block alone decides whether
     * and how the chain proceeds.
     */
    class ChainInterceptor(private val block: (chain: Interceptor.Chain) -> Response) :
        Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            return block(chain)
        }
    }
}
