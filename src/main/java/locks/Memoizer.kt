/*
 * Declares getOrPut, which takes a key and a lazily called default supplier.
 */
package locks

interface Memoizer<K, V> {
    fun getOrPut(key: K, defaultValue: () -> V): V
}
