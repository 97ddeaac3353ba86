/*
 * Builds the description section as a description item holding the summary text, followed by a
 * show-more item when the summary offers one. With no summary it returns an empty list, so
 * SkuListBuilder adds nothing and the section does not count for divider collapsing.
 */
package skulist

import gr.vallarel.ui.sku.vertical.GiftCardSummaryScreen
import gr.vallarel.ui.sku.vertical.SummaryScreen
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionDescriptionItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionShowMoreSecondaryItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.SkuPreviews
import vallarel.sdk.domain.entities.sku.SummaryDetailedInfo

internal class SummarySectionBuilder(
    private val sku: Sku,
    private val skuPreviews: SkuPreviews
) {
    fun buildSummaryItems(): List<SkuListItem> {
        val summary = skuPreviews.summary ?: return emptyList()

        // Items keep this order: the description first, then the optional show-more item.
        val items = mutableListOf<SkuListItem>()
        items.add(SectionDescriptionItem(summary.summary.value))
        summary.showMore?.let {
            // Rated SKUs open a GiftCardSummaryScreen that carries detailed info, falling back to
            // SummaryDetailedInfo.EMPTY when none is given. Other SKUs open the plain
            // SummaryScreen.
            val screen = if (sku.isRated) {
                GiftCardSummaryScreen(summary.summary.details ?: SummaryDetailedInfo.EMPTY)
            } else {
                SummaryScreen
            }
            // The show-more item reuses the summary title and takes its button label from
            // showMore.
            items.add(SectionShowMoreSecondaryItem(summary.title, screen, it.label))
        }
        return items
    }
}
