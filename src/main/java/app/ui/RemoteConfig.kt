package app.ui

/**
 * Server-tuned settings and feature flags. A value is the last fetched one, or the bundled
 * default until a fetch has succeeded.
 */
interface RemoteConfig {

    fun getString(key: String): String

    fun getBoolean(key: String): Boolean

    fun getLong(key: String): Long

    /** Starts fetching fresh values; they answer once the fetch completes. */
    fun fetch()

    /** Whether the feature flag [key] is on. */
    fun isEnabled(key: String): Boolean = getBoolean(key)

    /** Refreshes the values when a screen opens, as [fetch] does. */
    fun load() = fetch()
}
