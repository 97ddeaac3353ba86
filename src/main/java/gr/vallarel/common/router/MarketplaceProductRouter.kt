/*
 * Opens MarketplaceProductActivity for one product from a GoToMarketplaceProduct key. It passes
 * the product id and whether quantity buttons are shown.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.marketplace.MarketplaceProductActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToMarketplaceProduct
import vallarel.sdk.router.RouteKey

class MarketplaceProductRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToMarketplaceProduct> = GoToMarketplaceProduct::class

    override fun buildIntent(key: RouteKey): Intent {
        val product = key as GoToMarketplaceProduct
        return Intent(context, MarketplaceProductActivity::class.java).apply {
            putExtra("product_id", product.id)
            // showQuantityButtons is stored under "key_add_to_cart_button_mode", so the receiving
            // screen reads it by that name and not by the key's field name.
            putExtra("key_add_to_cart_button_mode", product.showQuantityButtons)
        }
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToMarketplaceProduct
}
