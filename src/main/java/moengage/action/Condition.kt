/*
 * Pairs a JSON condition attribute with the actions it carries.
 */
package moengage.action

import actions.Action
import org.json.JSONObject

data class Condition(
    val conditionAttribute: JSONObject,
    val actions: List<Action>
)
