/*
 * Action carrying arbitrary key-value data; its toString prints only the map, omitting actionType.
 */
package app.actions

import app.inappmessage.ActionType

class CustomAction(action: ActionType, val keyValuePairs: Map<String, Any>) :
    Action2(actionType = action) {
    override fun toString(): String = "CustomAction(keyValuePairs=$keyValuePairs)"
}
