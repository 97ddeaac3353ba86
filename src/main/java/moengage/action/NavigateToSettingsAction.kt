/*
 * Carries nothing but its action type, so toString adds only the base class description.
 */
package moengage.action

import actions.Action
import app.inappmessage.ActionType

class NavigateToSettingsAction(actionType: ActionType) : Action(actionType) {

    override fun toString(): String {
        return "NavigateToSettingsAction() ${super.toString()}"
    }
}
