package app.util

import androidx.collection.MutableScatterMap

/**
 * Wraps a map of untyped keys and values.
 */
@JvmInline
internal value class KeyValueMap<K, V>(val map: MutableScatterMap<Any, Any> = MutableScatterMap()) {

    fun clear() {
        map.clear()
    }

    fun isEmpty(): Boolean {
        return map.isEmpty()
    }
}
