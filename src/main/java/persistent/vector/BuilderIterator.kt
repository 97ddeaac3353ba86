/*
 * Walks a PersistentVectorBuilder in both directions and edits it in place. Elements before the
 * tail offset are read through a TrieIterator over the builder's root, and the rest are read
 * straight from its tail array. Every operation checks a snapshot of the builder's mod count. add
 * and remove rebuild all cursor state through resetIterator, while set only refreshes the snapshot
 * and the trie iterator because the size does not change.
 */
package persistent.vector

import java.util.ConcurrentModificationException

/**
 * Mutable list iterator over a [PersistentVectorBuilder].
 * Throws [ConcurrentModificationException] when the builder was modified other than through this iterator.
 */
internal class BuilderIterator<T>(private val builder: PersistentVectorBuilder<T>, index: Int)
    : AbstractListIterator<T>(index, builder.size), MutableListIterator<T> {
    private var trieIterator: TrieIterator<out T>? = null
    private var modCount = builder.getModCount()
    /**
     * A value of -1 means no element has been returned since the last add or remove, so remove and
     * set then throw IllegalStateException.
     */
    private var lastIndex: Int = -1

    init {
        updateTrieIterator()
    }

    private fun checkForComodification() {
        if (modCount != builder.getModCount()) throw ConcurrentModificationException()
    }

    private fun checkLastIndexSet() {
        if (lastIndex == -1) throw IllegalStateException()
    }

    private fun resetIterator() {
        size = builder.size
        modCount = builder.getModCount()
        lastIndex = -1
        updateTrieIterator()
    }

    /**
     * The trie needs to update when the builder has new root buffer values
     * or when the builder's size changes causing the tries range to dynamically change
     */
    private fun updateTrieIterator() {
        val root = builder.root
        if (root == null) {
            trieIterator = null
            return
        }

        val tailOffset = VectorUtils.tailOffset(builder.size)
        // Clamping parks the trie at its end when the cursor is in the tail. With size 70 the tail
        // offset is 64, so index 66 gives trie index 64 and next() reads tail[66 - 64].
        val trieIndex = index.coerceAtMost(tailOffset)

        // Number of trie levels, leaf level included; for example, rootShift 5 gives a height of
        // 2.
        val maxDepth = builder.rootShift / LOG_MAX_BUFFER_SIZE + 1

        val localTrie = trieIterator
        if (localTrie == null) {
            // Create a new instance if the local trie iterator is null
            trieIterator = TrieIterator(root, trieIndex, tailOffset, maxDepth)
        } else {
            // Simply reset the values
            localTrie.reset(root, trieIndex, tailOffset, maxDepth)
        }
    }

    override fun add(element: T) {
        checkForComodification()
        builder.add(index, element)
        index++
        resetIterator()
    }

    override fun next(): T {
        checkForComodification()
        checkHasNext()

        lastIndex = index
        val trie = trieIterator
        if (trie == null) {
            val elementArray = builder.tail
            return elementArray[index++] as T
        }

        if (trie.hasNext()) {
            index++
            return trie.next()
        }
        val elementArray = builder.tail
        return elementArray[index++ - trie.size] as T
    }

    override fun previous(): T {
        checkForComodification()
        checkHasPrevious()

        lastIndex = index - 1
        val trie = trieIterator
        if (trie == null) {
            val elementArray = builder.tail
            index--
            return elementArray[index] as T
        }

        if (index > trie.size) {
            val elementArray = builder.tail
            index--
            return elementArray[index - trie.size] as T
        }

        index--
        return trie.previous()
    }

    override fun remove() {
        checkForComodification()
        checkLastIndexSet()

        builder.removeAt(lastIndex)
        // After next(), the removed element sat just before the cursor, so the cursor steps back
        // onto its slot. After previous(), it sat at the cursor, which stays where it is.
        if (lastIndex < index) {
            index = lastIndex
        }
        resetIterator()
    }

    override fun set(element: T) {
        checkForComodification()
        checkLastIndexSet()

        builder.set(lastIndex, element)
        modCount = builder.getModCount()
        updateTrieIterator()
    }
}
