package collections.hamt

import collections.common.checkCondition

/**
 * Iterator over the entries of a trie.
 *
 * @param K the key type of the backing map
 * @param V the value type of the backing map
 */
internal class EntryIterator<K, V>(private val parentIterator: PersistentMapIterator<K, V>) :
    HamtIterator<K, V, MutableMap.MutableEntry<K, V>>() {

    override fun next(): MutableMap.MutableEntry<K, V> {
        checkCondition(hasNextKey())
        // The cursor moves past the pair before reading, so the key is at index - 2 and the value
        // is at index - 1.
        index += 2
        return MapEntry(parentIterator, buffer[index - 2] as K, buffer[index - 1] as V)
    }
}
