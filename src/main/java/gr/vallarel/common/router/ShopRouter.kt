/*
 * Turns a GoToShop key into an intent for ShopActivity, with the key's id under "shop_id".
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.shop.ShopActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToShop
import vallarel.sdk.router.RouteKey

/**
 * Opens the shop's page for the shop id in the key.
 */
class ShopRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToShop>
        get() = GoToShop::class

    /**
     * The cast relies on canHandle having accepted the key; any other key type throws
     * ClassCastException.
     */
    override fun buildIntent(key: RouteKey): Intent =
        Intent(context, ShopActivity::class.java).putExtra("shop_id", (key as GoToShop).id)

    override fun canHandle(key: RouteKey): Boolean = key is GoToShop
}
