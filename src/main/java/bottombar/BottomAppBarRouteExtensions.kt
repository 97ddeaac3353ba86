package bottombar

import app.navigation.ScreenConfiguration
import app.navigation.decorate
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.router.RouteKey

/**
 * Installs a decoration on the [ScreenConfiguration] that intercepts navigation actions (RouteKey)
 * and attaches the [BottomAppBarState] using [stateProvider].
 */
fun ScreenConfiguration.installBottomAppBarStateInterceptor(stateProvider: () -> BottomAppBarState?) {
    // Only RouteKey actions are decorated, so the cast in interceptAction cannot fail.
    decorate(::isRouteKey, decoration = { stateProvider.interceptAction(it) })
}

private fun isRouteKey(action: Action) = action is RouteKey

private fun (() -> BottomAppBarState?).interceptAction(action: Action): Action {
    // A null state leaves the route untouched; the action is always passed through, and the state
    // is attached by mutating it.
    invoke()?.let { (action as RouteKey).setBottomAppBarState(it) }
    return action
}

/**
 * Retrieves the [BottomAppBarState] from the route's extras.
 * @return The [BottomAppBarState] or null if not present.
 */
fun RouteKey.getBottomAppBarState(): BottomAppBarState? {
    // Must use the same extra key as setBottomAppBarState.
    return getExtra("bottom_app_bar_state") as BottomAppBarState?
}

/**
 * Sets the [BottomAppBarState] into the route's extras.
 * @param state The [BottomAppBarState] to set.
 */
fun RouteKey.setBottomAppBarState(state: BottomAppBarState) {
    putExtra("bottom_app_bar_state", state)
}
