/*
 * Holds the text to share, and toString prints it quoted before the base class description.
 */
package moengage.action

import actions.Action
import app.inappmessage.ActionType

class ShareAction(actionType: ActionType, val shareText: String) : Action(actionType) {

    override fun toString(): String {
        return "ShareAction(shareText='$shareText') ${super.toString()}"
    }
}
