package actions

import app.inappmessage.ActionType

/**
 * Base of the in-app actions: each one carries the type it was parsed from.
 */
open class Action(val actionType: ActionType) {
    override fun toString(): String {
        return "Action(actionType=$actionType)"
    }
}
