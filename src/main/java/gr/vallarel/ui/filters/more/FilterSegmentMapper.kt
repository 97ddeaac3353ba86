/*
 * Flattens the segments, in order, into rows: each segment's title if it has one, then one row per
 * filter, then a single row for all its chips. A null or empty list adds nothing, and every row
 * keeps the segment's popular flag.
 */
package gr.vallarel.ui.filters.more

import segments.FilterSegmentsBundle

import vallarel.sdk.domain.entities.common.GarsaFen
import vallarel.sdk.domain.entities.filters.Filter

fun FilterSegmentsBundle.formattedList(): List<FilterSegmentItem> = buildList {
    for (segment in segments) {
        segment.title?.let {
            add(FilterSegmentItem.Title(segment.isPopular, it))
        }
        segment.filters?.takeIf(List<Filter>::isNotEmpty)?.let { filters ->
            filters.forEach { filter -> add(FilterSegmentItem.FilterItem(segment.isPopular, filter)) }
        }
        segment.richFilterChips?.takeIf(List<GarsaFen>::isNotEmpty)?.let {
            add(FilterSegmentItem.FilterChipsItem(segment.isPopular, it))
        }
    }
}
