package util

/**
 * A key with its value; built with `to` as well as by name, and serializable like [Pair].
 */
typealias KeyValuePair<K, V> = Pair<K, V>
