/*
 * Builds the single link item that leads from the info menu to the summary or specifications
 * screen, or returns null for rated SKUs and when both previews are missing.
 */
package skulist

import gr.vallarel.ui.sku.vertical.SpecificationsScreen
import gr.vallarel.ui.sku.vertical.SummaryScreen
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionLinkWithoutCountItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.SkuPreviews

internal class SpecsSummaryLinkBuilder(
    private val sku: Sku,
    private val skuPreviews: SkuPreviews
) {
    fun buildLinkItem(): SkuListItem? {
        // Rated SKUs never get this link, whatever previews exist.
        if (sku.isRated) return null

        val summary = skuPreviews.summary
        val specifications = skuPreviews.specifications

        // With both previews present the titles are joined, e.g. "Summary & Specs", and the link
        // opens SpecificationsScreen, not SummaryScreen; a summary alone opens SummaryScreen.
        return when {
            summary != null && specifications != null -> {
                val joinedTitles = "${summary.title} & ${specifications.title}"
                SectionLinkWithoutCountItem(joinedTitles, SpecificationsScreen)
            }

            summary != null -> {
                SectionLinkWithoutCountItem(summary.title, SummaryScreen)
            }

            specifications != null -> {
                SectionLinkWithoutCountItem(specifications.title, SpecificationsScreen)
            }

            else -> {
                null
            }
        }
    }
}
