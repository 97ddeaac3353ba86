/*
 * Sends a GoToCustomTab key to SkzWebBrowserActivity, passing the string value of its url under
 * "url_to_load" together with a logging screen name.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.product.SkzWebBrowserActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToCustomTab
import vallarel.sdk.router.RouteKey

class CustomTabRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToCustomTab>
        get() = GoToCustomTab::class

    override fun buildIntent(key: RouteKey): Intent {
        val goToCustomTabRouteKey = key as GoToCustomTab
        // The "screen_to_log" extra is the same literal for every key whatever the url, so only
        // "url_to_load" varies between the intents this builds.
        return Intent(context, SkzWebBrowserActivity::class.java)
            .putExtra("url_to_load", goToCustomTabRouteKey.url.value)
            .putExtra("screen_to_log", "ecommerce/cart_checkout")
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToCustomTab
}
