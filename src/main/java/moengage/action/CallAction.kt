/*
 * Holds the phone number a call action targets, and prints it before the base class description.
 */
package moengage.action

import actions.Action
import app.inappmessage.ActionType

class CallAction(
    actionType: ActionType,
    val phoneNumber: String
) : Action(actionType) {

    override fun toString(): String {
        return "CallAction(phoneNumber='$phoneNumber') ${super.toString()}"
    }
}
