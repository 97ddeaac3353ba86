/*
 * Carries a list of Condition entries, each with its own actions, tied to one widget by its
 * integer id.
 */
package moengage.action

import actions.Action
import app.inappmessage.ActionType

class ConditionAction(
    actionType: ActionType,
    val conditions: List<Condition>,
    val widgetId: Int,

    ) : Action(actionType) {

    override fun toString(): String {
        return "ConditionAction(conditions=$conditions, widgetId=$widgetId) ${super.toString()}"
    }
}
