package app.utils

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Collects named attributes and builds them into one JSON object; a name put again replaces the
 * earlier value, and names keep the order they were first put in.
 */
class AttributeStore {

    private val attributes = LinkedHashMap<String, JsonElement>()

    fun putString(name: String, value: String) {
        attributes[name] = JsonPrimitive(value)
    }

    fun putJsonArray(name: String, value: JsonArray) {
        attributes[name] = value
    }

    fun putJsonObject(name: String, value: JsonObject) {
        attributes[name] = value
    }

    fun build(): JsonObject = JsonObject(LinkedHashMap(attributes))
}
