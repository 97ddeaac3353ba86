/*
 * Ties a UserInputType and a widget id to a list of nested actions, and toString includes that
 * list, whose elements print through their own toString.
 */
package moengage.action

import actions.Action
import app.inappmessage.ActionType
import inappmodel.UserInputType

class UserInputAction(
    actionType: ActionType,
    val userInputType: UserInputType,
    val widgetId: Int,
    val actions: List<Action>
) : Action(actionType) {

    override fun toString(): String {
        return "UserInputAction(userInputType=$userInputType, widgetId=$widgetId, actions=$actions) ${super.toString()}"
    }
}
