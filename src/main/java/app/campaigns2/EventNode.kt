/*
 * Node linked to successors through nextNodes; data-class equality includes mutable fields, so
 * mutating set members breaks lookups.
 */
package app.campaigns2

import org.json.JSONObject

internal data class EventNode(
    val eventName: String,
    val eventAttribute: JSONObject?,
    val eventType: ExecutionStatus,
    val nodeType: NodeType,
    var hasNodeMatched: Boolean,
    var nextNodes: MutableSet<EventNode>
)
