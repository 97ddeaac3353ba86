/*
 * Holds a phone number and a message body, and toString prints both quoted before the base class
 * description.
 */
package moengage.action

import actions.Action
import app.inappmessage.ActionType

class SmsAction(
    actionType: ActionType,
    val phoneNumber: String,
    val message: String
) : Action(actionType) {

    override fun toString(): String {
        return "SmsAction(phoneNumber='$phoneNumber', message='$message') ${super.toString()}"
    }
}
