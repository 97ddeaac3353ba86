package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.groceries.GroceriesActivity
import gr.vallarel.ui.sku.vertical.SkuVerticalActivity
import groceries.header.domain.DynamicHeaderType
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.router.GoToSku
import vallarel.sdk.router.RouteKey

/**
 * Opens the product (SKU) page with the extras its fragment reads; a groceries SKU opens in the
 * groceries screen with the SKU's dynamic header, as AppUtils opens a variant.
 */
class SkuRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToSku>
        get() = GoToSku::class

    override fun buildIntent(key: RouteKey): Intent {
        val sku = key as GoToSku
        val intent = if (sku.isGroceries) {
            Intent(context, GroceriesActivity::class.java)
                .putExtra("has_dynamic_header", true)
                .putExtra("dynamic_header_screen_type", DynamicHeaderType.SKU)
                .putExtra("storefront_screen", CatalogSection.SKU)
        } else {
            Intent(context, SkuVerticalActivity::class.java)
        }
        return intent.putExtra("abstract_sku_id", sku.skuId)
            .putExtra("sku_context", sku.skuContext)
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToSku
}
