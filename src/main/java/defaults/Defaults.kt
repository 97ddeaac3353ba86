package defaults

import kotlinx.serialization.json.JsonArray

/**
 * Values that network responses fall back on when the server leaves a field out.
 */
object Defaults {

    /** No campaigns. */
    fun campaigns(): JsonArray = JsonArray(emptyList())
}
