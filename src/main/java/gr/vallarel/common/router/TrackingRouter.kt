/*
 * Picks one of two in-app browsers for a courier tracking link, based on the key's tracking type.
 * SLM opens WebViewActivity, and every other type opens SkzWebBrowserActivity.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.product.SkzWebBrowserActivity
import gr.vallarel.ui.webview.WebViewActivity
import kotlin.reflect.KClass
import tracking.CourierTrackingType as ProductType
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToTracking
import vallarel.sdk.router.RouteKey

internal class TrackingRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToTracking> = GoToTracking::class

    override fun buildIntent(key: RouteKey): Intent {
        val tracking = key as GoToTracking
        // The two branches put the address under different extra names, "url" and "url_to_load".
        // Both carry the type's value under "tracking_type".
        return if (tracking.type == ProductType.SLM) {
            Intent(context, WebViewActivity::class.java)
                .putExtra("tracking_type", tracking.type.value)
                .putExtra("url", tracking.url)
        } else {
            Intent(context, SkzWebBrowserActivity::class.java)
                .putExtra("tracking_type", tracking.type.value)
                .putExtra("url_to_load", tracking.url)
                .putExtra("screen_to_log", "ecommerce/cart_checkout")
        }
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToTracking
}
