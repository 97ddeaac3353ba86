/*
 * Logs interactions on the marketplace product screen through the shared analytics logger. Simple
 * clicks and the loaded event are sent by name only. Category clicks send the product's category
 * name and id. Shop clicks send shop, sku, product and category details when a product is known.
 */
package gr.vallarel.utils.analytics

import app.fragment.BundleBuilder
import app.ui.AnalyticsLogger
import gr.vallarel.ui.marketplace.MarketplaceProductActivity
import vallarel.sdk.domain.entities.marketplace.MarketplaceProduct
import vallarel.sdk.domain.entities.sku.Sku

class MarketplaceAnalytics(private val analyticsLogger: AnalyticsLogger, private val isLoggedIn: Boolean) {

    /**
     * The sku's base object id is sent as text, so base object id 1234 becomes "1234".
     */
    fun logCompare(sku: Sku) {
        analyticsLogger.logCategoryEvent("compare", "marketplace_click", sku.baseObjectId.toString())
    }

    fun logMediaImageCounterClick() {
        analyticsLogger.logSimpleEvent("media_click_image_counter")
    }

    fun logMainImageClick() {
        analyticsLogger.logSimpleEvent("media_click_main_image")
    }

    /**
     * item_name and item_id describe the product's category, not the product itself.
     */
    fun logCategoryClick(marketplaceProduct: MarketplaceProduct) {
        analyticsLogger.logEventWithParams(
            "sku_marketplace_category_click",
            BundleBuilder.build(
                { b -> addItemName(marketplaceProduct, b) },
                { b -> addItemId(marketplaceProduct, b) }
            )
        )
    }

    /**
     * Both paths use the same event name. Without a product it is sent with no params.
     */
    fun logShopClick(marketplaceProduct: MarketplaceProduct?) {
        when (marketplaceProduct) {
            null -> analyticsLogger.logSimpleEvent("marketplace_shop_click")
            else -> {
                analyticsLogger.logEventWithParams(
                    "marketplace_shop_click",
                    BundleBuilder.build({ b -> addShopParams(marketplaceProduct, b) })
                )
            }
        }
    }

    fun logMarketplaceLoaded() {
        analyticsLogger.logSimpleEvent("marketplace_loaded")
    }

    fun logScreenName(marketplaceProductActivity: MarketplaceProductActivity) {
        analyticsLogger.logScreenName("marketplace_product_screen_name", marketplaceProductActivity)
    }

    private fun addItemName(product: MarketplaceProduct, b: BundleBuilder): BundleBuilder =
        b.putString("item_name", product.category.name)

    private fun addItemId(product: MarketplaceProduct, b: BundleBuilder): BundleBuilder =
        b.putLong("item_id", product.category.id)

    /**
     * Example: product 5 of shop 2 for sku 9 in category 3 gives shop_id 2, sku_id 9,
     * marketplace_product_id 5 and category_id 3, plus the product name as
     * marketplace_product_title.
     */
    private fun addShopParams(product: MarketplaceProduct, b: BundleBuilder): BundleBuilder {
        b.putLong("shop_id", product.shopId)
        b.putLong("sku_id", product.skuId)
        b.putLong("marketplace_product_id", product.id)
        b.putString("marketplace_product_title", product.name)
        return b.putLong("category_id", product.category.id)
    }
}
