/*
 * Puts the top action's id, the item's index and the top action's title into an analytics bundle.
 * It returns the result of the final put.
 */
package gr.vallarel.ui.listing.sections

import analytics.AnalyticsBundle
import gr.vallarel.ui.home.adapters.TopActionData

private class ProductClickBundleFiller(private val item: TopActionData) : (AnalyticsBundle) -> AnalyticsBundle {
    override fun invoke(bundle: AnalyticsBundle): AnalyticsBundle {
        bundle.put("item_id", item.topAction.id)
        bundle.put("index", item.index)
        return bundle.put("item_title", item.topAction.title)
    }
}
