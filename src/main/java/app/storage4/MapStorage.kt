package app.storage4

import preferences.Preferences

/**
 * [Preferences] kept in memory in a map; each instance is its own store.
 */
class MapStorage : Preferences {
    private val values = LinkedHashMap<String, Any?>()

    override fun getString(key: String): String = values[key] as String

    @Suppress("UNCHECKED_CAST")
    override fun <T, S> getMap(key: String): Map<T, S> = values[key] as Map<T, S>

    override fun getAll(): Map<String, Any?> = values.toMap()

    override fun getBoolean(key: String, default: Boolean): Boolean =
        if (values.containsKey(key)) values[key] as Boolean else default

    override fun put(key: String, value: Any?) {
        values[key] = value
    }
}
