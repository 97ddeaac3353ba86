/*
 * Describes one tracking step by its TrackType, a required name, an optional value and a map of
 * attributes, and toString lists all four before the base class description.
 */
package moengage.action

import actions.Action
import app.inappmessage.ActionType
import inappmodel.TrackType

class TrackAction(
    actionType: ActionType,
    val trackType: TrackType,
    val value: String?,
    val name: String,
    val attributes: Map<String, Any>
) : Action(actionType) {

    override fun toString(): String {
        return "TrackAction(trackType=$trackType, value=$value, name=$name, attributes=$attributes) " +
                super.toString()
    }
}
