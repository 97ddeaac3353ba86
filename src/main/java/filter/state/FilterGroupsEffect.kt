package filter.state

import vallarel.sdk.router.RouteKey

/**
 * One-shot events of the filter groups screen.
 */
sealed interface FilterGroupsEffect

/** The screen opens [routeKey]. */
data class NavigateEffect(val routeKey: RouteKey) : FilterGroupsEffect
