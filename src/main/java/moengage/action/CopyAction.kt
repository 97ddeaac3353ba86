/*
 * Holds the text to copy plus an optional message; when the message is null, toString prints it as
 * null.
 */
package moengage.action

import actions.Action
import app.inappmessage.ActionType

class CopyAction(
    actionType: ActionType,
    val message: String?,
    val textToCopy: String
) : Action(actionType) {

    override fun toString(): String {
        return "CopyAction(message=$message, textToCopy='$textToCopy') ${super.toString()}"
    }
}
