/*
 * Sends analytics for favorite actions, using the category given at construction. logTorraNo sends
 * a favorite event with name, sku, category and minimum price through the context-aware logger.
 * logFavoriteToggle sends favorite_click, with an action and item_variant that depend on whether
 * the item was added or removed.
 */
package gr.vallarel.utils.analytics

import android.content.Context
import androidx.core.os.bundleOf
import app.fragment.BundleBuilder
import app.ui.AnalyticsEvent
import app.ui.AnalyticsLogger

class FavoriteAnalytics(
    private val analyticsLogger: AnalyticsLogger,
    private val analyticsCategory: String
) {

    fun logTorraNo(
        context: Context,
        name: String,
        skuId: Long,
        categoryId: Long?,
        minPrice: Double?
    ) {
        // bundleOf keeps null category and price values as null entries instead of leaving those
        // keys out.
        bundleOf(
            "name" to name,
            "sku_id" to skuId,
            "category_id" to categoryId,
            "price" to minPrice
        ).also { params ->
            analyticsLogger.logEventWithContext("favorite", params, context)
        }
    }

    fun logFavoriteToggle(
        id: Long,
        name: String,
        added: Boolean,
        screenName: String,
    ) {
        val bundle = BundleBuilder()
            .putString("item_name", name)
            .putLong("item_id", id)
        // Built with the clear action. The add branch derives the set variant through withAction,
        // so both branches share the same category and label.
        val event = AnalyticsEvent(
            "favorite_click",
            analyticsCategory,
            "favorite/clear",
            id.toString()
        )
        // A blank screen name leaves the key out instead of sending empty text.
        screenName.takeIf { it.isNotBlank() }?.let {
            bundle.putString("screen_name", it)
        }
        // Example: added = true gives favorite/set with item_variant "add", and false keeps
        // favorite/clear with "remove".
        if (added) {
            val favSetEvent = event.withAction("favorite/set")
            bundle.putString("item_variant", "add")
            analyticsLogger.logAnalyticsEvent(favSetEvent, bundle.bundle)
        } else {
            bundle.putString("item_variant", "remove")
            analyticsLogger.logAnalyticsEvent(event, bundle.bundle)
        }
    }
}
