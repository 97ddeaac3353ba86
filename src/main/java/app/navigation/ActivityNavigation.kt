package app.navigation

import android.app.Activity
import android.content.Intent
import sdk.router.ActionDispatcher
import vallarel.sdk.action.Action

/**
 * Extension for dispatching actions from ACTIVITIES
 *
 * @receiver the activity context
 * @param agent The dispatcher agent
 * @param action the action to dispatch
 * @param navigate the navigation handler to use (defaults to @receiver.startActivity)
 */
fun Activity.dispatch(
    agent: ActionDispatcher,
    action: Action,
    navigate: (Intent) -> Unit = ::startActivity
) {
    // The caller chooses how the resolved Intent is launched; by default it goes to this
    // activity's startActivity, so the new screen joins this activity's task.
    agent.dispatch(action, navigate)
}

/**
 * Action handler for ACTIVITIES
 *
 * @receiver the activity context
 * @param agent The dispatcher agent
 * @return handler for actions
 */
fun Activity.actionHandler(agent: ActionDispatcher): (Action) -> Unit =
    { action -> dispatch(agent, action) }
