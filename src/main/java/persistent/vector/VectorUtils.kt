package persistent.vector

import persistent.PersistentList

object VectorUtils {
    /**
     * Example: index 1000 gives 8 at shift 0 and 31 at shift 5.
     */
    fun indexSegment(index: Int, shift: Int): Int = index shr shift and 0x1f

    fun <E> emptyPersistentList(): PersistentList<E> = PersistentVector.EMPTY

    /**
     * Creates a buffer of [MAX_BUFFER_SIZE] slots that holds [element] at the 0th index and null elsewhere
     */
    fun singletonBuffer(element: Any?): Array<Any?> = arrayOfNulls<Any?>(MAX_BUFFER_SIZE).also { it[0] = element }

    /**
     * Gets the index offset for the given [vectorSize]:
     * `vectorSize - 1` rounded down to a multiple of [MAX_BUFFER_SIZE]
     */
    fun tailOffset(vectorSize: Int): Int {
        // Examples: size 33 gives 32, size 32 gives 0, size 0 gives -32.
        val alignedIndex = (vectorSize - 1) and 0x1F.inv()
        return alignedIndex
    }
}

/** Maximum number of elements in one buffer. */
internal const val MAX_BUFFER_SIZE = 32

/** Number of index bits consumed by one trie level. */
internal const val LOG_MAX_BUFFER_SIZE = 5

/** Mask selecting an element's position within one buffer. */
internal const val MAX_XDEX = 0x1f
