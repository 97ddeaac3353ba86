package gr.vallarel.ui.cart

import gr.vallarel.utils.CookieJarStore
import gr.vallarel.widgets.webview.WebViewComponent
import okhttp3.Interceptor
import okhttp3.Response
import webclient.ExternalLinkWebViewClient

class CartWebViewActivity : BaseActivity() {

    /**
     * The page client gets a copy of the shared OkHttp client with an extra interceptor and a
     * session cookie jar, so the shared client itself is not changed.
     */
    override fun createWebView(): WebViewComponent {
        return WebViewComponent.ConfiguredWebViewBuilder()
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
                    // The title is force-unwrapped, so a page that reports no title will throw
                    // here.
                    setTitle(webView.title!!)
                }
            }.build()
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
