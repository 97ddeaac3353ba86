package app.listing.sections

import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionListingSkus
import vallarel.sdk.domain.entities.section.ContentSectionListingTitle
import vallarel.sdk.domain.entities.section.item.ContentSectionItemListingSku

/**
 * Converts raw listing sections into UI-ready sections for the listing feed.
 *
 * Its responsibilities are:
 * - Expand listing titles into header sections.
 * - Split SKU sections into fixed-size rows for grid rendering.
 * - Regroup already split SKU sections.
 */
internal class ListingSectionTransformer(
    private val headerProvider: ListingSectionHeaderProvider,
    private val listingGridConfig: ListingGridConfig,
    private val sectionSplitter: ListingSkuSplitter
) {

    /**
     * Merges the items of all SKU sections and splits them again using the column count of the
     * first SKU section's cell components.
     *
     * Rebuilt rows take the places of the existing SKU sections; surplus places are removed and
     * extra rows are appended at the end.
     */
    fun regroupSkus(items: List<ContentSection>): List<ContentSection> {
        // Any buffer from pagination is dropped so regrouping starts from exactly the items
        // already on screen.
        sectionSplitter.clearPending()

        val skuSection = items.filterIsInstance<ContentSectionListingSkus>().firstOrNull() ?: return items
        val cellComponents = skuSection.cellComponents ?: return items

        val skuSectionIndices = mutableListOf<Int>()
        val sticky = mutableListOf<ContentSectionItemListingSku>()

        items.forEachIndexed { index, item ->
            if (item is ContentSectionListingSkus) {
                skuSectionIndices += index
                // Items are collected in list order across all SKU sections, so they are
                // re-chunked as one continuous sequence.
                sticky += item.items
            }
        }
        if (skuSectionIndices.isEmpty()) return items

        val listColumns = listingGridConfig.columnCount(cellComponents)
        // shouldDropExtraItems keeps its default here, so an incomplete trailing row is buffered
        // rather than emitted.
        val rebuilt = sectionSplitter.split(
            ContentSectionListingSkus("listing_skus", sticky, cellComponents = cellComponents),
            listColumns
        )

        val updated = items.toMutableList()
        val sharedCount = minOf(skuSectionIndices.size, rebuilt.size)

        skuSectionIndices.take(sharedCount).forEachIndexed { rebuiltIndex, sectionIndex ->
            updated[sectionIndex] = rebuilt[rebuiltIndex]
        }

        // Indices are removed in reverse so that removing one does not shift the indices still to
        // be removed.
        skuSectionIndices.drop(sharedCount).reversed().forEach(updated::removeAt)

        if (rebuilt.size > sharedCount) {
            // Extra rows go at the end, not beside the old SKU positions.
            updated += rebuilt.subList(sharedCount, rebuilt.size)
        }

        return updated
    }

    /**
     * Maps raw sections to display sections.
     *
     * SKU sections are split into row-sized chunks; all other sections are kept or expanded.
     */
    fun transform(sections: List<ContentSection>, params: ListingSectionTransformParams): List<ContentSection> {
        // This must run before splitting, otherwise stale leftovers would be prepended to the
        // first page.
        if (params.shouldClearLeftovers) {
            sectionSplitter.clearPending()
        }

        return buildList {
            sections.forEach { section ->
                val mapped = when (section) {
                    is ContentSectionListingTitle -> {
                        headerProvider.buildSections(
                            ListingHeaderParams(params.extras, params.categoryId, section)
                        )
                    }
                    is ContentSectionListingSkus -> {
                        // This throws when a SKU section has no cell components.
                        val listColumns = listingGridConfig.columnCount(section.cellComponents!!)
                        // On the last page the remainder is emitted as a short row so that
                        // buffered items are not lost.
                        sectionSplitter.split(section, listColumns, !params.isLastPage)
                    }
                    else -> {
                        listOf(section)
                    }
                }
                addAll(mapped)
            }
        }
    }

    internal companion object
}
