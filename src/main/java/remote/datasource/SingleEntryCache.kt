package remote.datasource

/**
 * A thread-safe, single-entry cache.
 * It holds a single key-value pair.
 * When a `set` operation is called, it overwrites the previous entry.
 * When a `get` operation has a key that doesn't match the stored key, it's a cache miss.
 */
class SingleEntryCache<K, V> {
    @Volatile
    private var key: K? = null

    @Volatile
    private var value: V? = null

    /**
     * Returns the cached value if the provided key matches the stored one, otherwise null.
     */
    @Synchronized
    operator fun get(key: K): V? {
        // A null stored key matches a null lookup key, so an empty cache returns its null value
        // for key null.
        return if (key == this.key) value else null
    }

    /**
     * Sets a new key-value pair, overwriting any existing entry.
     */
    @Synchronized
    operator fun set(key: K, value: V) {
        // Both writes happen inside the lock, so a synchronized get never sees a new key paired
        // with an old value.
        this.key = key
        this.value = value
    }
}
