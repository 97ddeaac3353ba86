/*
 * Keeps a window of at most maxSize consecutive keys in a ring buffer. put only accepts a key
 * inside or next to the current range, and growing past maxSize drops the key at the opposite end.
 * minKey and maxKey hold the range and are both -1 when empty.
 */
package paging

/**
 * Fixed-size cache of pages keyed by consecutive page numbers
 *
 * @param maxSize maximum size of cache
 */
class PageStore<V: Any>(
    private val maxSize: Int
) {

    companion object {}

    init {
        require(maxSize > 0) { "Invalid max size specified: $maxSize" }
    }

    private val buffer: Array<Any?> = arrayOfNulls<Any?>(maxSize)

    private var minKey = -1
    private var maxKey = -1

    private fun indexOf(key: Int): Int = key % maxSize

    /**
     * When empty, any key is accepted; otherwise only keys from minKey-1 to maxKey+1 are, so the
     * range never has gaps.
     */
    private fun canInsert(key: Int): Boolean = isEmpty()
            || (key in minKey - 1..maxKey + 1)

    fun put(key: Int, value: V?) {
        require(key >= 0) { "Key must be non-negative: $key" }
        require(canInsert(key = key)) {
            "Attempted to insert a value with a non-sequential key: $key - Current key range: $minKey - $maxKey"
        }
        buffer[indexOf(key = key)] = value
        if (minKey == -1 || maxKey == -1) {
            minKey = key
            maxKey = key
        } else if (key > maxKey) {
            maxKey = key
            // For example, with maxSize 3 holding keys 0..2, key 3 maps to slot 0 and overwrites
            // key 0, so minKey moves to 1.
            if (size() > maxSize) {
                minKey++
            }
        } else if (key < minKey) {
            minKey = key
            if (size() > maxSize) {
                maxKey--
            }
        }
    }

    fun clear() {
        buffer.fill(null)
        minKey = -1
        maxKey = -1
    }

    fun get(key: Int): V? =
        if (!isEmpty() && key in minKey..maxKey) {
            buffer[indexOf(key = key)] as? V
        } else {
            null
        }

    /**
     * Only the key range is checked, so a key stored with a null value still counts as present.
     */
    fun containsKey(key: Int): Boolean = key <= maxKey && minKey <= key

    val firstKey: Int
        get() = minKey

    val lastKey: Int
        get() = maxKey

    fun size(): Int = if (minKey == -1 || maxKey == -1) 0 else (maxKey - minKey + 1)

    fun isEmpty(): Boolean =  size() == 0
}
