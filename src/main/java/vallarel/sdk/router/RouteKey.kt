package vallarel.sdk.router

import vallarel.sdk.action.Action

/**
 * Base type for actions that identify a route.
 */
public abstract class RouteKey: Action() {
    /** Route keys carry no file descriptors; a key with special contents overrides this. */
    override fun describeContents(): Int = 0
}
