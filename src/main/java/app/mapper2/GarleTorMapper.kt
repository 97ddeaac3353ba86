/*
 * Builds a FilterSegmentsBundle from a GarleTorResponse. It returns null unless there is at least
 * one segment that converts, type2 maps to a known type, the title is non-blank and the back
 * action URL parses. Filter groups from meta that fail conversion are dropped, and the rest go
 * with meta to buildFiltersSnapshot.
 */
package app.mapper2

import app.mapper.FiltersMapper.buildFiltersSnapshot
import segments.FilterSegmentExtras
import segments.FilterSegmentsBundle as GarleTorState
import vallarel.sdk.data.rest.model.FilterTypeMapper
import vallarel.sdk.data.rest.model.toFilterGroup
import vallarel.sdk.data.rest.response.GarleTorResponse
import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.common.WebUrl

fun GarleTorResponse.toGarleTor(): GarleTorState? {
    // Null segments and segments that convert to null are dropped, and a null list becomes empty,
    // which the next check rejects.
    val filteredSegments = segments?.mapNotNull { it?.toFilterSegment() } ?: emptyList()

    if (filteredSegments.isEmpty()) return null
    val filteredContentSectionType = FilterTypeMapper.typeForKey(type2) ?: return null
    val filteredHeaderTitle = title.orNullIfBlank() ?: return null
    val filteredHeaderBackActionUrl = WebUrl.parseOrNull(meta.backActionUrl) ?: return null
    val filteredHeaderFiltersGroups = meta.filterGroups.orEmpty().mapNotNull { it.toFilterGroup() }
    val filteredHeaderFiltersSnapshot = buildFiltersSnapshot(meta, filteredHeaderFiltersGroups)
    // A missing item count defaults to 0, missing pills to an empty list and a missing searchable
    // flag to false.
    return GarleTorState(
        type = filteredContentSectionType,
        segments = filteredSegments,
        extras = FilterSegmentExtras(
            url = filteredHeaderBackActionUrl,
            filtersSnapshot = filteredHeaderFiltersSnapshot,
            totalResults = meta.totalItemsCount ?: 0,
            submitButton = meta.submitButton?.toThemedButton(),
        ),
        pills = pills?.mapNotNull { it?.toFilterPill() } ?: emptyList(),
        searchVisible = searchable ?: false,
        title = filteredHeaderTitle
    )
}
