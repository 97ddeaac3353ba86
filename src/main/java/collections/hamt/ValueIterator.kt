package collections.hamt

import collections.common.checkCondition

/**
 * Iterator over the values of a trie.
 *
 * @param K the key type of the backing map
 * @param V the value type of the backing map
 */
internal class ValueIterator<K, V> :
    HamtIterator<K, V, V>() {

    override fun next(): V {
        checkCondition(hasNextKey())
        // This steps over the whole pair. Only the value, at index - 1, is returned.
        index += 2
        return buffer[index - 1] as V
    }
}
