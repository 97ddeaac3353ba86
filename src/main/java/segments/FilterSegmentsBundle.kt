package segments

import app.filters2.FilterType
import garletor.FilterPill
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.filters.segment.FilterSegment

/** One page of the more-filters screen: its filter segments, header, pills and listing extras. */
class FilterSegmentsBundle(
    val segments: List<FilterSegment>,
    val title: NonBlankString,
    val type: FilterType,
    val pills: List<FilterPill>,
    val searchVisible: Boolean,
    val extras: FilterSegmentExtras?,
)

/**
 * The listing state that goes with the segments: the filters applied so far, the url that
 * goes back to the listing, its result count and the submit button.
 */
class FilterSegmentExtras(
    val filtersSnapshot: FiltersSnapshot,
    val url: WebUrl,
    val totalResults: Int,
    val submitButton: ThemedButton?,
)
