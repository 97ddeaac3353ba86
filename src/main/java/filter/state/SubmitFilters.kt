/*
 * Effect carrying a filters snapshot and an optional submit action.
 */
package filter.state

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.filters.FiltersSnapshot

data class SubmitFilters(
        val filtersSnapshot: FiltersSnapshot,
        val submitAction: Action?
) : FilterGroupsEffect
