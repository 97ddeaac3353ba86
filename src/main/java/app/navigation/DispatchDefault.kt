package app.navigation

import androidx.fragment.app.Fragment
import sdk.router.ActionDispatcher
import vallarel.sdk.action.Action

/**
 * Dispatches the action with the default navigation of the fragment (startActivity), only while it
 * is attached.
 */
fun Fragment.dispatchDefault(agent: ActionDispatcher, action: Action) = dispatch(agent, action)
