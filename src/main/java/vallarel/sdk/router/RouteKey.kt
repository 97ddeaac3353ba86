package vallarel.sdk.router

import vallarel.sdk.action.Action

/**
 * Base type for actions that identify a route.
 */
public abstract class RouteKey: Action()
