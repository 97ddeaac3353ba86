/*
 * Carries a session id, a timestamp and optional string key-value extras; JvmOverloads lets Java
 * callers leave out the map.
 */
package app.events

data class EventMetadata @JvmOverloads constructor(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, String> = emptyMap(),
)
