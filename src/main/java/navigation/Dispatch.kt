package navigation

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.navigation.dispatch
import sdk.router.ActionDispatcher
import vallarel.sdk.action.Action

/**
 * Dispatches [action] through [agent] for the fragment [parent]: the same as
 * `parent.dispatch(agent, action, navigate)`, so nothing happens while the fragment is detached.
 */
fun dispatch(
    parent: Fragment,
    agent: ActionDispatcher,
    action: Action,
    navigate: (Intent) -> Unit = parent::startActivity
) = parent.dispatch(agent, action, navigate)

/**
 * Dispatches [action] through [agent] for the activity [parent]; by default the resolved Intent
 * starts from that activity.
 */
fun dispatch(
    parent: Activity,
    agent: ActionDispatcher,
    action: Action,
    navigate: (Intent) -> Unit = parent::startActivity
) = parent.dispatch(agent, action, navigate)

/** [dispatch] for the fragment [parent] with its default navigation, under the name some callers use. */
fun dispatchDefault(parent: Fragment, agent: ActionDispatcher, action: Action) = dispatch(parent, agent, action)
