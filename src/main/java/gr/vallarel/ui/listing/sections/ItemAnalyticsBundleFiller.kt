/*
 * Writes the catalog item's id, its name wrapped as a NonBlankString, and the given variant into
 * an analytics bundle. It returns whatever the last put returns.
 */
package gr.vallarel.ui.listing.sections

import analytics.AnalyticsBundle
import catalog.CatalogItem
import vallarel.sdk.domain.entities.common.NonBlankString

private class ItemAnalyticsBundleFiller(private val item: CatalogItem, private val variant: String) :
    (AnalyticsBundle) -> AnalyticsBundle {
    override fun invoke(bundle: AnalyticsBundle): AnalyticsBundle {
        bundle.put("item_id", item.id)
        bundle.put("item_name", NonBlankString.of(item.name))
        return bundle.put("item_variant", variant)
    }
}
