/*
 * Opens OrdersActivity with the tabs listed in a GoToOrders key.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.account.OrdersActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToOrders
import vallarel.sdk.router.RouteKey

class OrdersRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToOrders> = GoToOrders::class

    override fun buildIntent(key: RouteKey): Intent {
        val orders = key as GoToOrders
        return Intent(context, OrdersActivity::class.java).apply {
            // ordersTab is copied into an ArrayList because putParcelableArrayListExtra takes only
            // that type, and its elements must be Parcelable.
            val extras = ArrayList(orders.ordersTab)
            putParcelableArrayListExtra("key_orders_tabs", extras)
        }
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToOrders
}
