package app.inapp2

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * In-app helpers; AttributesParser checks its attribute strings here before parsing them.
 */
internal object GifLoader {

    /** True when the text parses as a JSON object or a JSON array. */
    fun isValidJson(json: String): Boolean =
        try {
            JSONObject(json)
            true
        } catch (e: JSONException) {
            try {
                JSONArray(json)
                true
            } catch (e: JSONException) {
                false
            }
        }
}
