package app.home.ui

import vallarel.sdk.action.Action

/**
 * The logout button at the end of a signed-in account's list; a tap hands on its action.
 */
data class LogoutItem(val action: Action) : UiItem
