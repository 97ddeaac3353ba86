package gr.vallarel.ui.cart

import androidx.appcompat.widget.Toolbar
import app.ui.EventLogger
import dagger.hilt.android.internal.managers.ActivityComponentManager
import gr.vallarel.widgets.locker.bottomsheet.BaseWebViewActivity
import gr.vallarel.widgets.webview.WebViewComponent
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * The cart's web view screen base: the web view screen of the "url" extra, its members in the
 * forms that [CartWebViewActivity] calls.
 */
abstract class BaseActivity : BaseWebViewActivity() {

    /** The activity component's injector of the web view screen's fields. */
    interface Injector {
        fun inject(activity: BaseActivity)
    }

    init {
        addOnContextAvailableListener {
            (ActivityComponentManager(this).generatedComponent() as Injector).inject(this)
        }
    }

    protected abstract fun createWebView(): WebViewComponent

    override fun createWebViewConfig(): WebViewComponent = createWebView()

    fun okHttpClient(): OkHttpClient = okHttpClient

    fun navigationState(): EventLogger = navigationState

    fun topBar(): Toolbar = topBarComponent

    /** The request headers' interceptor of [createInterceptor] as a plain block. */
    fun interceptorBlock(authenticated: Boolean): (Interceptor.Chain) -> Response =
        createInterceptor(authenticated)::intercept
}
