/*
 * Opens CartWebViewActivity on the payment URL carried by a GoToPaymentWebView key.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.cart.CartWebViewActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToPaymentWebView
import vallarel.sdk.router.RouteKey

/**
 * Opens the payment page in the cart's web view.
 */
class PaymentWebViewRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToPaymentWebView>
        get() = GoToPaymentWebView::class

    /**
     * The key wraps its url in an object; it is the wrapper's value, not the wrapper itself, that
     * goes under the "url" extra.
     */
    override fun buildIntent(key: RouteKey): Intent =
        Intent(context, CartWebViewActivity::class.java)
            .putExtra("url", (key as GoToPaymentWebView).url.value)

    override fun canHandle(key: RouteKey): Boolean = key is GoToPaymentWebView
}
