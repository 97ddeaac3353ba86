/*
 * Abstract base for actions, carrying an ActionType that toString reports.
 */
package app.actions

import app.inappmessage.ActionType

abstract class Action2(val actionType: ActionType) {
    override fun toString(): String = "Action(actionType=$actionType)"
}
