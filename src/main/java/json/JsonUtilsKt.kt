/*
 * Converts org.json objects, arrays and loose values into kotlinx.serialization JSON trees. Nested
 * containers are handled by recursion through jsonObjectToMap, jsonArrayToElement and
 * anyToElement.
 */
package json

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import utils.isArray

internal fun jsonArrayToElement(jsonArray: JSONArray): JsonArray {
    val list = ArrayList<JsonElement>()
    for (i in 0 until jsonArray.length()) {
        // Indexed reads keep the output list in the same order as the source array.
        when (val element = jsonArray[i]) {
            is JSONObject -> {
                list.add(jsonObjectToMap(element))
            }
            is JSONArray -> {
                list.add(jsonArrayToElement(element))
            }
            // JSONObject.NULL is a sentinel object, so it is matched by equality rather than by
            // type and mapped to JsonNull.
            JSONObject.NULL -> {
                list.add(JsonNull)
            }
            else -> {
                list.add(anyToElement(element))
            }
        }
    }
    return JsonArray(list)
}

fun anyToElement(value: Any): JsonElement {
    return when {
        // Array values are wrapped in a JSONArray first, then converted element by element.
        value.isArray() -> jsonArrayToElement(JSONArray(value))
        value is Number -> JsonPrimitive(value)
        value is String -> JsonPrimitive(value)
        value is Boolean -> JsonPrimitive(value)
        // Dates become their epoch milliseconds; for example, the epoch itself encodes as 0.
        value is Date -> JsonPrimitive(value.time)
        value is JSONArray -> jsonArrayToElement(value)
        value is JSONObject -> jsonObjectToMap(value)
        else -> JsonPrimitive(value.toString())
    }
}

internal fun jsonObjectToMap(jsonObject: JSONObject): JsonObject {
    // A LinkedHashMap keeps keys in the order the JSONObject iterator returns them.
    val map = LinkedHashMap<String, JsonElement>()
    val iterator = jsonObject.keys()
    for (key in iterator) {
        val value = jsonObject[key]
        when (value) {
            is JSONObject -> map[key] = jsonObjectToMap(value)
            is JSONArray -> map[key] = jsonArrayToElement(value)
            JSONObject.NULL -> map[key] = JsonNull
            else -> map[key] = anyToElement(value)
        }
    }
    return JsonObject(map)
}
