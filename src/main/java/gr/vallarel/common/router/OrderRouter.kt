/*
 * Turns a GoToOrder key into an intent for UserEcommerceOrderActivity, with the order id under
 * "ecommerce_order_id".
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.ecommerce.UserEcommerceOrderActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToOrder
import vallarel.sdk.router.RouteKey

/**
 * Opens an order's page with the order's id, which the page loads.
 */
class OrderRouter(private val context: Context) : RouteSpec() {

    /**
     * Stored once at construction rather than computed by a getter; either way it names GoToOrder,
     * the same type that canHandle tests for.
     */
    override val routeKeyType: KClass<GoToOrder> = GoToOrder::class

    /**
     * The cast fails for any key that canHandle would reject; the id is passed as the key holds
     * it.
     */
    override fun buildIntent(key: RouteKey): Intent =
        Intent(context, UserEcommerceOrderActivity::class.java).putExtra("ecommerce_order_id", (key as GoToOrder).id)

    override fun canHandle(key: RouteKey): Boolean = key is GoToOrder
}
