package gr.vallarel.utils.analytics

import android.os.Bundle
import app.ui.AnalyticsLogger
import vallarel.sdk.domain.entities.marketplace.LineItem

/** The order page's product events. */
class SkuMapAnalytics(private val analyticsLogger: AnalyticsLogger) {

    /** A tap on an order's line: its product. */
    fun logLineItemClick(item: LineItem) {
        analyticsLogger.logEvent("ecommerce_order_line_item_click", Bundle().apply { putLong("item_id", item.id) })
    }
}
