package gr.vallarel.ui.ecommerce

import android.app.Activity
import sdk.router.ActionDispatcherFactory
import vallarel.sdk.domain.entities.marketplace.LineItem
import vallarel.sdk.router.GoToMarketplaceProduct
import vallarel.sdk.router.GoToSku

/** Opens the product of an order's line: its product page, or the marketplace product's. */
class LineItemNavigator(private val agentFactory: ActionDispatcherFactory) {

    fun open(activity: Activity, item: LineItem) {
        val key = if (item.isMarketplaceProduct()) GoToMarketplaceProduct(item.id) else GoToSku(item.id)
        agentFactory.createDispatcher().dispatch(key) { activity.startActivity(it) }
    }
}
