package app.navigation

import android.content.Intent
import androidx.fragment.app.Fragment
import sdk.router.ActionDispatcher
import vallarel.sdk.action.Action

/**
 * Extension for dispatching actions from FRAGMENT
 *
 *  **It's checking if it's still attached**
 *
 * @receiver the fragment
 * @param agent The dispatcher agent
 * @param action the action to dispatch
 * @param navigate the navigation handler to use (defaults to @receiver.startActivity)
 */
fun Fragment.dispatch(
    agent: ActionDispatcher,
    action: Action,
    navigate: (Intent) -> Unit = ::startActivity
) {
    // A detached fragment has no host to launch from, so startActivity would throw; the action is
    // silently dropped instead.
    if (!isAdded) return // make sure we're attached
    // Only reached while attached, so the default startActivity has a host activity to start from.
    agent.dispatch(action, navigate)
}

/**
 * Action handler for FRAGMENTS
 *
 * @receiver the fragment
 * @param agent The dispatcher agent
 * @return handler for actions
 */
fun Fragment.actionHandler(agent: ActionDispatcher): (Action) -> Unit =
    { action -> dispatch(agent, action) }
