package vallarel.sdk.router

/**
 * Describes a route to a filters view
 */
@Suppress("MemberVisibilityCanPrivate")
sealed class GoToFilters: RouteKey()
