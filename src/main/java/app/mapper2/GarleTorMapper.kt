package app.mapper2

import filtermappers.buildFiltersSnapshot
import garletor.GarleTorHeader
import garletor.GarleTorState
import vallarel.sdk.data.rest.model.FilterTypeMapper
import vallarel.sdk.data.rest.model.toFilterGroup
import vallarel.sdk.data.rest.response.GarleTorResponse
import app.domain.util.orNullIfBlank

/**
 * Returns null unless there is at least one segment, a known type key, a non-blank title and a
 * back action URL; groups and pills that fail to map are dropped instead.
 */
fun GarleTorResponse.toGarleTor(): GarleTorState? {
    val filteredSegments = segments?.mapNotNull { it?.toFilterSegment() } ?: emptyList()

    if (filteredSegments.isEmpty()) return null
    // An unrecognised type key drops the whole state rather than falling back to a default type.
    val filteredContentSectionType = FilterTypeMapper.typeForKey(type) ?: return null
    val filteredHeaderTitle = title.orNullIfBlank() ?: return null
    val filteredHeaderBackActionUrl = meta.backActionWebUrl ?: return null
    val filteredHeaderFiltersGroups = meta.filterGroups.mapNotNull { it.toFilterGroup() }
    // The snapshot is built from the already filtered groups, so groups that failed to map never
    // reach it.
    val filteredHeaderFiltersSnapshot = buildFiltersSnapshot(meta, filteredHeaderFiltersGroups)
    return GarleTorState(
        contentSectionType = filteredContentSectionType,
        segments = filteredSegments,
        header = GarleTorHeader(
            backActionUrl = filteredHeaderBackActionUrl,
            filtersSnapshot = filteredHeaderFiltersSnapshot,
            pageCount = meta.pageCount ?: 0,
            button = meta.headerButton,
        ),
        pills = pills?.mapNotNull { it.toFilterPill() } ?: emptyList(),
        isSearchable = searchable ?: false,
        title = filteredHeaderTitle
    )
}
