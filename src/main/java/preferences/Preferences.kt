/*
 * Key-value store with typed reads; getString and getBoolean declare ClassCastException for stored
 * values of another type.
 */
package preferences

interface Preferences {
    @Throws(ClassCastException::class)
    fun getString(key: String): String
    fun <T, S> getMap(key: String): Map<T, S>
    fun getAll(): Map<String, Any?>
    @Throws(ClassCastException::class)
    fun getBoolean(key: String, default: Boolean): Boolean
    fun put(key: String, value: Any?)
}
