/*
 * Logs a click on a cart line item as an analytics event with the item's name and id. Marketplace
 * products are reported as marketplace_click, keyed by product id. Every other kind is reported as
 * sku_click, keyed by the line item's base object id.
 */
package gr.vallarel.utils.analytics

import app.domain.util.ProductKind
import app.fragment.BundleBuilder
import app.ui.AnalyticsEvent
import app.ui.AnalyticsLogger
import vallarel.sdk.domain.entities.cart.CartLineItem

class CartItemClickLogger(private val analyticsLogger: AnalyticsLogger) {

    fun logLineItemClick(cartLineItem: CartLineItem) {
        // Line items without a referred item are not logged at all.
        val referredItem = cartLineItem.referredItem ?: return

        val eventType =
            when (referredItem.refersTo) {
                ProductKind.MARKETPLACE_PRODUCT -> "marketplace_click"
                else -> "sku_click"
            }

        // One string serves as the event label and, after being parsed back with toLong, as
        // item_id. For example, productId 42 gives label "42" and item_id 42. The id must
        // therefore print as a whole number.
        val itemVariant =
            when (referredItem.refersTo) {
                ProductKind.MARKETPLACE_PRODUCT -> referredItem.productId
                else -> cartLineItem.baseObjectId
            }.toString()

        analyticsLogger.logAnalyticsEvent(
            AnalyticsEvent(
                eventType,
                "cart",
                "line_item/click",
                itemVariant
            ),
            BundleBuilder.build(
                { b -> addItemName(cartLineItem, b) },
                { b -> addItemId(itemVariant.toLong(), b) }
            )
        )
    }

    private fun addItemName(item: CartLineItem, b: BundleBuilder): BundleBuilder = b.putString("item_name", item.name)

    private fun addItemId(id: Long, b: BundleBuilder): BundleBuilder = b.putLong("item_id", id)
}
