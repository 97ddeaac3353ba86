/*
 * Converts a server FilterGroup into the domain FilterGroup, rejecting groups with a blank name or
 * an unknown type key. Each child filter goes through toFilter, and the two booleans expandable
 * and expanded are folded into one of four SheetState values.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import app.filters2.HeaderMode
import app.filters2.SheetState
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * Maps [FilterGroup] object received from the server to an actual [vallarel.sdk.domain.entities.filters.group.FilterGroup] object.
 */
fun FilterGroup.toFilterGroup(): vallarel.sdk.domain.entities.filters.group.FilterGroup? {
    val name =
        name.orNullIfBlank()
            ?: return null

    val collapsedSubtitle =
        subtitleCollapsed?.orNullIfBlank()

    // An unknown type key, as judged by FilterTypeMapper, drops the whole group.
    val filterType =
        FilterTypeMapper.typeForKey(type)
            ?: return null

    return vallarel.sdk.domain.entities.filters.group.FilterGroup(
        baseObjectId = objectId,
        name = name,
        type = filterType,
        collapsedSubtitle = collapsedSubtitle,
        filters = toFilters(),
        showMoreUrl = WebUrl.parse(showMoreUrl),
        explanation = explanation?.toProgressiveText(),
        sizeChart = toSizeChart(this),
        expansionState = when {
            // For example, expandable=false with expanded=true gives LOCKED_EXPANDED, and both
            // false fall through to LOCKED_COLLAPSED.
            expandable && expanded -> SheetState.EXPANDED
            expandable && !expanded -> SheetState.COLLAPSED
            !expandable && expanded -> SheetState.LOCKED_EXPANDED
            else -> SheetState.LOCKED_COLLAPSED
        },
        characteristics = buildSet<HeaderMode> {
            // The set stays empty unless showHeader is true.
            if (showHeader) add(HeaderMode.WITH_HEADER)
        },
        range = range
            ?.toFilterRange(),
        suggestionBanner = banner
            ?.toSuggestionBanner()
    )
}

/**
 * Filters that toFilter rejects are left out instead of failing the group.
 */
private fun FilterGroup.toFilters(): List<vallarel.sdk.domain.entities.filters.Filter> =
    filters
        .mapNotNull { it.toFilter() }
