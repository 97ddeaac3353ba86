/*
 * An action with no fields of its own, so its type alone describes it.
 */
package moengage.action

import actions.Action
import app.inappmessage.ActionType

class DismissAction(actionType: ActionType) : Action(actionType) {

    override fun toString(): String {
        return "DismissAction() ${super.toString()}"
    }
}
