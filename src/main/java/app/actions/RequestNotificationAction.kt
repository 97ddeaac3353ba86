/*
 * Action holding a private request count, exposed only through toString, which omits actionType.
 */
package app.actions

import app.inappmessage.ActionType

class RequestNotificationAction(action: ActionType, private val requestCount: Int) :
    Action2(actionType = action) {
    override fun toString(): String = "RequestNotificationAction(requestCount=$requestCount)"
}
