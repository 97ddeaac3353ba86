package app.listing.sections

import app.nav.BottomTabReplacement
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.listing.ListingKeywords
import vallarel.sdk.domain.entities.section.ContentSectionSticky

/** Builds and accumulates the state of a listing session. */
class ListingStateBuilder {

    /** Active filter facets driving the results. */
    var filters: FiltersSnapshot? = null
        private set

    /** The category ID used for the listing query. */
    var categoryId: Long? = null
        private set

    var keywords: ListingKeywords? = null
        private set

    /** Tabs of the listing. */
    var tabs: List<BottomTabReplacement>? = null
        private set

    /**
     * Lazy, so the store is only created the first time stickies are read, added or cleared.
     */
    private val stickyStore by lazy { StickyStore() }

    /** Sticky components collected across all loaded pages. */
    val stickies
        get() = stickyStore.snapshot()

    /** Clears accumulated sticky components. */
    fun clearStickies() {
        stickyStore.clear()
    }

    /** Stores the category ID for the listing session. */
    fun withCategoryId(id: Long): ListingStateBuilder = apply { categoryId = id }

    /** Stores the active filters for the listing session. */
    fun withFilters(filters: FiltersSnapshot): ListingStateBuilder = apply { this.filters = filters }

    /** Stores the keywords for the listing session, or empty keywords when none are given. */
    fun withKeywords(keywords: ListingKeywords?): ListingStateBuilder = apply {
        // A null argument is stored as empty keywords, so after this call the property is never
        // null.
        this.keywords = keywords ?: ListingKeywords(emptyList())
    }

    /** Stores the tabs for the listing session. */
    fun withTabs(tabs: List<BottomTabReplacement>): ListingStateBuilder = apply { this.tabs = tabs }

    /** Deduplicates and adds sticky components from a listing page response. */
    fun withStickies(data: List<ContentSectionSticky>): ListingStateBuilder = apply { stickyStore.addStickies(data) }
}
