/*
 * Content state; as the handler builds it, isTitleVisible is true exactly when title is non-null,
 * and isBottomBarVisible when either button is non-null.
 */
package filter.state

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.filters.group.FilterGroup

data class ShowingContent(
        val isTitleVisible: Boolean,
        val title: NonBlankString?,
        val totalResults: Int,
        val filterGroups: List<FilterGroup>,
        val isBottomBarVisible: Boolean,
        var submitButton: ThemedButton?,
        var clearButton: ThemedButton?
) : FilterGroupsScreenState
