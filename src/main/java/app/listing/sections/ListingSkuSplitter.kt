package app.listing.sections

import vallarel.sdk.domain.entities.section.ContentSectionListingSkus
import vallarel.sdk.domain.entities.section.item.ContentSectionItemListingSku

/**
 * Buffers trailing SKU items that do not fill a grid row and reuses them on the next page.
 *
 * For example, 25 items with 3 columns emit 24 items, and the last item is prepended to the next
 * page.
 */
internal class ListingSkuSplitter {

    private val pendingItems = mutableListOf<ContentSectionItemListingSku>()

    /** Clears items that were buffered from a previous pagination response. */
    fun clearPending() {
        if (pendingItems.isNotEmpty()) {
            pendingItems.clear()
        }
    }

    /**
     * Moves the trailing incomplete row of [allItems] into [pendingItems].
     *
     * The input list is mutated in place and only keeps the items that already form complete rows
     * for the current grid width.
     */
    private fun stashRemainder(allItems: MutableList<ContentSectionItemListingSku>, numberOfColumns: Int) {
        // Requires numberOfColumns greater than zero, since modulo by zero throws. With 25 items
        // and 3 columns the remainder is 1, so one item is stashed.
        val remainder = allItems.size % numberOfColumns
        if (remainder != 0) {
            // Appending keeps any items already pending ahead of the new remainder, so buffered
            // order is preserved.
            pendingItems.addAll(allItems.takeLast(remainder))

            // Removes from the end one at a time so only the stashed tail leaves the list and the
            // complete rows stay intact.
            repeat(remainder) { allItems.removeAt(allItems.lastIndex) }
        }
    }

    /**
     * Combines previously buffered items with the current page.
     *
     * Pending items are emitted before the current page items and the pending buffer is cleared.
     */
    private fun withPendingItems(items: List<ContentSectionItemListingSku>): MutableList<ContentSectionItemListingSku> {
        val merged = mutableListOf<ContentSectionItemListingSku>()

        // Pending items come first because they were cut from the end of the previous page, which
        // keeps the overall item order continuous.
        if (pendingItems.isNotEmpty()) {
            merged.addAll(pendingItems)

            // Clearing here prevents the same buffered items from being emitted twice on later
            // pages.
            pendingItems.clear()
        }

        merged.addAll(items)

        return merged
    }

    /**
     * Splits a SKU section into row-sized sections for the current grid width.
     *
     * When [shouldDropExtraItems] is true, incomplete trailing rows are buffered for the next page.
     * Set it to false for the final page.
     */
    fun split(
        section: ContentSectionListingSkus,
        numberOfColumns: Int,
        shouldDropExtraItems: Boolean = true
    ): List<ContentSectionListingSkus> {
        // Every call consumes the buffer, including final-page calls that do not stash anything
        // new.
        val allItems = withPendingItems(section.items)

        if (shouldDropExtraItems) {
            stashRemainder(allItems, numberOfColumns)
        }

        // Without stashing, the last chunk may be shorter than numberOfColumns, which makes a
        // short final row.
        return allItems.chunked(numberOfColumns).map { section.copy(items = it) }
    }
}
