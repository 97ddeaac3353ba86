package compliance

import events.NON_INTERACTIVE_KEY
import org.json.JSONObject

/**
 * Tells whether an event payload (as built by events.buildEventJson) counts as user interaction:
 * every event does unless it was marked non-interactive.
 */
internal class InteractiveEventChecker {

    fun isInteractive(payload: String): Boolean =
        try {
            !JSONObject(payload).optBoolean(NON_INTERACTIVE_KEY, false)
        } catch (e: Exception) {
            true
        }
}
