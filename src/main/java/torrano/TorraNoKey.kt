/*
 * Wraps a Long in an inline value class; of just calls the constructor.
 */
package torrano

@JvmInline
value class TorraNoKey(val key: Long) {
    companion object {
        fun of(key: Long) = TorraNoKey(key)
    }
}
