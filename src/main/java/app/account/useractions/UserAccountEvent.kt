package app.account.useractions

import vallarel.sdk.action.Action
import vallarel.sdk.router.RouteKey

/**
 * What the account screen does after a tap: open a screen, or hand the action back to the screen
 * (logout, theme, language and the other actions that the screen itself handles).
 */
sealed interface UserAccountEvent

data class Load(val routeKey: RouteKey) : UserAccountEvent

data class DismissModalEffect(val action: Action) : UserAccountEvent
