package app.listing.sections

import sticky.StickyType as FilterGroup2
import vallarel.sdk.domain.entities.section.ContentSectionSticky

/**
 * Deduplicates and accumulates sticky components across paginated responses, keeping the order
 * in which they were first seen.
 */
internal class StickyStore {

    /** Set of unique sticky components discovered so far. */
    private val stickies = mutableSetOf<ContentSectionSticky>()

    /**
     * Clears the whole store, so later pages start a fresh deduplication set.
     */
    fun clear() {
        stickies.clear()
    }

    /** Returns a snapshot of the current unique sticky components. */
    fun snapshot(): List<ContentSectionSticky> = stickies.toList()

    /**
     * Adds a list of sticky components to the store. Components whose
     * [ContentSectionSticky.stickyConfig] is [FilterGroup2.NONE] are ignored.
     */
    fun addStickies(data: List<ContentSectionSticky>) {
        data.forEach { sticky ->
            if (sticky.stickyConfig != FilterGroup2.NONE) {
                // Set semantics drop components equal to ones already seen, and the mutable set
                // keeps first-seen insertion order.
                stickies.add(sticky)
            }
        }
    }
}
