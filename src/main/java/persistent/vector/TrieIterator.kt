package persistent.vector

import java.util.NoSuchElementException

/**
 * Implementation of [ListIterator] for traversing the trie structure of a persistent vector.
 */
class TrieIterator<E>(root: Array<Any?>, index: Int, size: Int, height: Int) : AbstractListIterator<E>(index, size) {
    /**
     * path[0] is the root and path[height - 1] the leaf holding the current element.
     */
    private var path: Array<Any?> = arrayOfNulls(height)
    private var height = height // necessary because path array may be larger than needed
    private var atEnd: Boolean

    init {
        // At the end the path is filled for index - 1, so previous() can read its element without
        // refilling.
        val offset = if (index == size) 1 else 0 // If we are at the end, we first offset by one to grab the element index - 1
        atEnd = offset == 1 // When we offset we know we are one step before the end
        path[0] = root

        fillPath(index - offset, 1)
    }

    private fun currentElement(): E {
        val node = path[height - 1] as Array<E>
        return node[index and 0x1f]
    }

    /**
     * Fills the tree path for [index] from height [startHeight] up to [height]
     */
    private fun fillPath(index: Int, startHeight: Int) {
        val shift = (height - startHeight) * LOG_MAX_BUFFER_SIZE
        var shiftValue = shift
        for (node in startHeight until height) {
            // Example with height 2 and index 40: path[1] = root[1], and the element is slot 8 of
            // that leaf.
            path[node] = (path[node - 1] as Array<Any?>)[VectorUtils.indexSegment(index, shiftValue)]
            shiftValue -= LOG_MAX_BUFFER_SIZE
        }
    }

    /**
     * Aligns the path to be ready for iteration
     */
    private fun alignPath(value: Int) {
        var level = 0
        // Counts how many low 5-bit segments crossed a buffer boundary; only the levels above them
        // are refilled.
        while (VectorUtils.indexSegment(index, level) == value) {
            level += LOG_MAX_BUFFER_SIZE // level 0 -> 5 -> 10 -> ... like branching indices
        }
        if (level > 0) {
            // Example with height 2 and index 32: level becomes 5, so position 0 and path[1] is
            // refilled.
            val position = height - 1 - level / LOG_MAX_BUFFER_SIZE
            fillPath(index, position + 1)
        }
    }

    fun reset(root: Array<Any?>, index: Int, size: Int, height: Int) {
        this.index = index
        this.size = size
        this.height = height

        // Reallocate when the previous array is too small
        if (this.path.size < height) {
            this.path = arrayOfNulls(height)
        }

        path[0] = root
        val offset = if (index == size) 1 else 0
        atEnd = offset == 1
        fillPath(index - offset, 1)
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()

        val result = currentElement()
        index++

        when(index) {
            // Reaching size skips realignment, so the path stays on the last element for
            // previous().
            size ->{
                atEnd = true
                return result
            }
        }

        alignPath(0)

        return result
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()

        index--

        when {
            atEnd -> {
                // At the end, we need to offset one element over
                atEnd = false
                return currentElement()
            }
        }


        // Stepping back across a boundary leaves low segments at 31.
        alignPath(MAX_XDEX)
        return currentElement()
    }
}
