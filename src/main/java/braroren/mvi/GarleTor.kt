package braroren.mvi

import gr.vallarel.ui.filters.more.FilterSegmentItem

// A blank query keeps the list as is; otherwise only non-popular filter items whose title contains it remain.
internal fun List<FilterSegmentItem>.garleTor(query: String?): List<FilterSegmentItem> {
    // Returns the same list instance, not a copy.
    if (query.isNullOrBlank()) return this
    // Matching is case-insensitive and ignores surrounding spaces, so "  Red " matches "dark red".
    val q = query.trim().lowercase()
    // Headers and other non-FilterItem entries are dropped from results.
    return asSequence()
        .filterIsInstance<FilterSegmentItem.FilterItem>()
        .filter { item -> !item.isPopular && item.filter.name.text.value.lowercase().contains(q) }
        .toList()
}
