package events

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONObject

/** Attribute that marks an event as not caused by the user. */
internal const val NON_INTERACTIVE_KEY = "non_interactive"

/**
 * The payload of a tracked event: its name and attributes; a non-interactive mark among the
 * attributes is carried to the top level, where compliance.InteractiveEventChecker reads it.
 */
internal fun buildEventJson(name: String, attributes: JsonObject): JSONObject {
    val json = JSONObject()
        .put("name", name)
        .put("attributes", JSONObject(attributes.toString()))
    val nonInteractive = attributes[NON_INTERACTIVE_KEY]?.jsonPrimitive?.booleanOrNull ?: false
    if (nonInteractive) json.put(NON_INTERACTIVE_KEY, true)
    return json
}
