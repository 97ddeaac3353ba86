/*
 * Immutable pairing of an event name with its JSON attributes.
 */
package app.campaigns2

import org.json.JSONObject

data class EnrichedEvent(val name: String, val attributes: JSONObject)
