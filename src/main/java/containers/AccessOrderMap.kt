package containers

/**
 * A thin wrapper around [LinkedHashMap] that exposes access-order behaviour
 * via [MutableMap.get] and [MutableMap.put].
 *
 * @param initialCapacity The initial map capacity
 * @param loadFactor The load factor for the map
 */
internal class AccessOrderMap<K : Any, V : Any>(initialCapacity: Int, loadFactor: Float) {

    /**
     * The true flag selects access order. Both get and put move the entry to the end, so iteration
     * starts at the least recently used entry.
     */
    private val map = LinkedHashMap<K, V>(initialCapacity, loadFactor, true)

    fun get(key: K): V? = map[key]

    val entries: MutableSet<MutableMap.MutableEntry<K, V>> get() = map.entries

    fun isEmpty(): Boolean = map.isEmpty()

    fun put(key: K, value: V): V? = map.put(key, value)

    fun remove(key: K): V? = map.remove(key)
}
