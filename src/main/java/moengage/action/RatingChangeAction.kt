/*
 * Wraps a list of nested Action objects under one action type, and prints them through their own
 * toString.
 */
package moengage.action

import actions.Action
import app.inappmessage.ActionType

class RatingChangeAction(
    actionType: ActionType,
    val actions: List<Action>
) : Action(actionType) {

    override fun toString(): String {
        return "RatingChangeAction(actions=$actions) ${super.toString()}"
    }
}
