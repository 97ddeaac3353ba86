/*
 * Targets one widget by its integer id, while the text content is left open to be set later.
 */
package moengage.action

import actions.Action
import app.inappmessage.ActionType

class SetTextAction(
    actionType: ActionType,
    val widgetId: Int
) : Action(actionType) {
    /**
     * Starts null and stays mutable, so it can be filled in after construction.
     */
    var content: String? = null

    override fun toString(): String {
        return "SetTextAction(widgetId=$widgetId, content=$content) ${super.toString()}"
    }
}
