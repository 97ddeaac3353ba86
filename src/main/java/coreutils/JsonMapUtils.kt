package coreutils

import org.json.JSONObject

/**
 * Every top-level key of this object with its value, in the object's key order.
 */
fun JSONObject.jsonToMap(): Map<String, Any> {
    val map = LinkedHashMap<String, Any>()
    val iterator = keys()
    while (iterator.hasNext()) {
        val key = iterator.next()
        map[key] = get(key)
    }
    return map
}
