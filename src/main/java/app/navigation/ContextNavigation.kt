package app.navigation

import android.content.Context
import android.content.Intent
import sdk.router.ActionDispatcher
import vallarel.sdk.action.Action

/**
 * Extension for dispatching actions from CONTEXT
 *
 * @receiver the context
 * @param agent The dispatcher agent
 * @param action the action to dispatch
 * @param navigate the navigation handler to use (defaults to @receiver.startActivity)
 */
fun Context.dispatch(
    agent: ActionDispatcher,
    action: Action,
    navigate: (Intent) -> Unit = ::startActivity
) {
    // With the default navigate, startActivity is called on this Context; from a non-activity
    // context Android may require FLAG_ACTIVITY_NEW_TASK on the Intent.
    agent.dispatch(action, navigate)
}
