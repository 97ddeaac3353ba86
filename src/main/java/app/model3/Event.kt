/*
 * Models a tracked event as a name plus JSON attributes, from which a payload string, a timestamp
 * and an interactive flag are computed when the object is built. The payload is kept out of
 * serialization and rebuilt from name and attributes.
 */
package app.model3

import compliance.InteractiveEventChecker
import events.buildEventJson
import json.jsonObjectToMap
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonObject
import org.json.JSONException
import org.json.JSONObject
import utils.Clock

@Serializable
@SerialName("com.moengage.core.internal.model.Event")
internal class Event(
    val name: String,
    val attributes: JsonObject,
) {
    // Derived from name and attributes, not serialized.
    @Transient
    val payload: String = buildEventJson(name, attributes).toString()
    /**
     * Read once at construction, so it records when the object was created, not when it is sent.
     */
    val time: Long = Clock.currentMillis()
    /**
     * Uses payload, so it must stay declared after it, because property initialisers run in
     * declaration order.
     */
    val isInteractiveEvent: Boolean = InteractiveEventChecker().isInteractive(payload)

    /**
     * Converts the org.json object into a JsonObject first, and a JSONException from that
     * conversion propagates to the caller.
     */
    @Throws(JSONException::class)
    @Deprecated("Use the constructor taking a JsonObject")
    constructor(name: String, attributes: JSONObject) : this(name, jsonObjectToMap(attributes))
}
