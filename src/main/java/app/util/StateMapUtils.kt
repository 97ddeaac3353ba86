package app.util

import collections.w0_2

/**
 * Wraps a map of untyped keys and values.
 */
@JvmInline
internal value class KeyValueMap<K, V>(val map: w0_2<Any, Any> = w0_2()) {

    fun clear() {
        map.k()
    }

    fun isEmpty(): Boolean {
        return map.h()
    }
}
