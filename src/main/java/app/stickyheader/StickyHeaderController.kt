/*
 * Keeps a separate header adapter in step with scrolling, showing a sticky header for a content
 * section once that section has scrolled past the top of the list. setStickySections supplies the
 * candidate sections and drops headers for sections no longer listed. On each scroll, every
 * candidate's first matching item in the paged adapter is compared with the first visible position
 * to insert or remove its header. Sections are matched by runtime type throughout. After each
 * scroll the listener is told whether any header is shown.
 */
package app.stickyheader

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sticky.StickyType as FilterGroup
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import paging.PagedAdapter
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionSticky

internal class StickyHeaderController(
    private val headerAdapter: ListDelegationAdapter<List<ContentSectionSticky>>,
    private val headerStatusListener: (Boolean) -> Unit,
) : RecyclerView.OnScrollListener() {

    /**
     * Candidate sections, replaced wholesale by setStickySections and read on every scroll.
     */
    private val stickyItems = ArrayList<ContentSectionSticky>()

    fun setStickySections(recyclerView: RecyclerView, stickySections: List<ContentSectionSticky>) {
        // Must run before stickyItems is replaced, because it compares the old list with the new
        // one.
        removeStaleStickies(recyclerView, stickySections)
        stickyItems.clear()
        stickyItems.addAll(stickySections)
    }

    @Suppress("KotlinConstantConditions")
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.requireLinearLayoutManager()
        // Falls back to the first visible item when no item is fully visible (-1). If both return
        // -1, nothing is updated.
        val firstFullyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition().takeIf { it.isValidIndex } ?: layoutManager.findFirstVisibleItemPosition()
            .takeIf { it.isValidIndex } ?: return
        // Example: with the first visible position at 5, a section whose first item is at 3 is
        // inserted, while one at 5 or 7 is removed.
        stickyItems.forEach { stickySection ->
            val indexOfStickySectionType = recyclerView.requirePagedAdapter().indexOfSectionType(stickySection)
            if (!indexOfStickySectionType.isValidIndex) {
                // No adapter item has this type, so the header is inserted unless its sticky
                // config is NONE.
                updateSticky(recyclerView, stickySection)
            } else if (indexOfStickySectionType >= firstFullyVisibleItem) {
                removeSticky(recyclerView, stickySection)
            } else {
                insertSticky(recyclerView, stickySection)
            }
        }
        // Reports true when at least one header remains after this pass.
        headerStatusListener(headerAdapter.items.orEmpty().isNotEmpty())
    }

    private fun updateSticky(
        recyclerView: RecyclerView,
        stickyItem: ContentSectionSticky,
        stateLossStrategy: StickyUpdateStrategy = StickyUpdateStrategy.Insert,
    ) {
        // Sections configured as NONE are neither inserted nor removed through this path.
        if (FilterGroup.NONE == stickyItem.stickyConfig) {
            return
        }

        when (stateLossStrategy) {
            StickyUpdateStrategy.Insert -> {
                insertSticky(recyclerView, stickyItem)
            }

            StickyUpdateStrategy.Remove -> removeSticky(recyclerView, stickyItem)
        }
    }

    private fun insertSticky(recyclerView: RecyclerView, stickyItem: ContentSectionSticky) {
        // At most one header per section type is kept, so repeated scroll events do not duplicate
        // it.
        if (headerAdapter.items.orEmpty().containsSectionOfType(stickyItem)) {
            return
        }
        headerAdapter.setItems(headerAdapter.items.orEmpty().appendSection(stickyItem))
        // Captured before posting; with two headers already shown, the new one is at index 2.
        val insertedPosition = headerAdapter.items.orEmpty().lastIndex
        // The notification is posted to the view's queue, and the position is read now, not when
        // the post runs.
        recyclerView.post {
            headerAdapter.notifyItemInserted(insertedPosition)
        }
    }

    private fun removeSticky(recyclerView: RecyclerView, stickyItem: ContentSectionSticky) {
        // Absent types are skipped, so repeated scroll events only notify once.
        if (!headerAdapter.items.orEmpty().containsSectionOfType(stickyItem)) {
            return
        }
        // Drops every header whose type matches, not just the first.
        headerAdapter.setItems(headerAdapter.items.orEmpty().withoutSectionType(stickyItem))
        recyclerView.post {
            headerAdapter.notifyItemRemoved(headerAdapter.items.orEmpty().size)
        }
    }

    private fun removeStaleStickies(recyclerView: RecyclerView, stickySections: List<ContentSectionSticky>) {
        // Runs only when the new list is shorter than the old one. In that case it removes the old
        // sections whose type is missing from the new list.
        if (stickyItems.size - stickySections.size > 0) {
            stickyItems.withoutItemsIn(stickySections).forEach { stickyToRemove ->
                updateSticky(recyclerView, stickyToRemove, StickyUpdateStrategy.Remove)
            }
        }
    }

    private fun List<ContentSectionSticky>.appendSection(section: ContentSectionSticky): List<ContentSectionSticky> =
        toMutableList().apply { add(section) }

    // Sections are matched by their runtime type, not by equality.
    private fun List<ContentSectionSticky>.containsSectionOfType(section: ContentSectionSticky): Boolean =
        firstOrNull { it::class.isInstance(section) } != null

    /**
     * Keeps the items of this list that have no type match in other.
     */
    private fun List<ContentSectionSticky>.withoutItemsIn(other: List<ContentSectionSticky>): List<ContentSectionSticky> =
        filter { !other.containsSectionOfType(it) }

    /**
     * Throws IllegalStateException when the list is not driven by a LinearLayoutManager.
     */
    private fun RecyclerView.requireLinearLayoutManager(): LinearLayoutManager =
        layoutManager as? LinearLayoutManager ?: error("LayoutManager is not LinearLayoutManager")

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.requirePagedAdapter(): PagedAdapter<ContentSection> =
        adapter as? PagedAdapter<ContentSection>
            ?: error("RecyclerView must have a PagedAdapterWithCache<ContentSection>")

    // Position of the first adapter item of the same type as the given section, or -1.
    private fun PagedAdapter<ContentSection>.indexOfSectionType(section: ContentSection): Int =
        getAllItems().indexOfFirst { it::class.isInstance(section) }

    private fun List<ContentSectionSticky>.withoutSectionType(section: ContentSectionSticky): List<ContentSectionSticky> =
        filter { !it::class.isInstance(section) }

    /**
     * Only -1 counts as invalid; both the layout manager lookups and indexOfFirst use -1 for not
     * found.
     */
    private val Int.isValidIndex: Boolean
        get() = this != -1

    private enum class StickyUpdateStrategy { Insert, Remove }
}
