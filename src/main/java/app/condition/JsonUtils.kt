package app.condition

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Decodes JSON element into the specified type using a Json instance that ignores unknown keys
 * @param serializer The serializer of type T
 * @param value The JSON element to decode
 * @return The decoded object of type T
 */
internal fun <T> decodeValue(serializer: KSerializer<T>, value: JsonElement): T {
    // A new Json instance is built on every call; unknown keys are skipped, but strict parsing
    // still rejects malformed literals.
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = false
    }
    return json.decodeFromJsonElement(serializer, value)
}

/**
 * Normalizes the case of a string based on case sensitivity setting
 * @param value The string value to normalize
 * @param isCaseSensitive Whether the comparison should be case sensitive
 * @return The normalized string (lowercase if case insensitive)
 */
internal fun normalizeCase(value: String, isCaseSensitive: Boolean): String {
    // Lowercasing uses the invariant locale, so both sides must go through this function to
    // compare equal.
    return if (isCaseSensitive) value else value.lowercase()
}
