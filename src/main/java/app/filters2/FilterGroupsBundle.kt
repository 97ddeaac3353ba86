/*
 * Bundles a list of filter groups with an optional title and optional extras, so they travel as a
 * single value.
 */
package app.filters2

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.filters.group.FilterGroup

data class FilterGroupsBundle(
    val filterGroups: List<FilterGroup>,
    val title: NonBlankString?,
    val extras: FilterGroupsExtras?,
)
