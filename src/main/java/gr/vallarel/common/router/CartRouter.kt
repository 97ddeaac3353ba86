package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.cart.CartActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToCart
import vallarel.sdk.router.RouteKey

/**
 * Opens the cart; the screen reads its GoToCart key (shop and category) itself.
 */
class CartRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToCart>
        get() = GoToCart::class

    override fun buildIntent(key: RouteKey): Intent = Intent(context, CartActivity::class.java)

    override fun canHandle(key: RouteKey): Boolean = key is GoToCart
}
