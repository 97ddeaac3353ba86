package filter.state

import app.api.ApiException

/**
 * What the filter groups screen shows.
 */
sealed interface FilterGroupsScreenState

/** The filter groups are being fetched. */
data object LoadingState : FilterGroupsScreenState

/** The fetch failed with [error]. */
data class ErrorState(val error: ApiException) : FilterGroupsScreenState
