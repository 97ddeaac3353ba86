/*
 * Puts only the top action's id and title into an analytics bundle, with no index. It returns the
 * final put's result.
 */
package gr.vallarel.ui.listing.sections

import analytics.AnalyticsBundle
import gr.vallarel.ui.home.adapters.TopActionData

private class ProductTitleBundleFiller(private val item: TopActionData) : (AnalyticsBundle) -> AnalyticsBundle {
    override fun invoke(bundle: AnalyticsBundle): AnalyticsBundle {
        bundle.put("item_id", item.topAction.id)
        return bundle.put("item_title", item.topAction.title)
    }
}
