package persistent.vector

import persistent.ImmutableList
import persistent.PersistentList
import persistent.internal.IndexChecks
import persistent.internal.Preconditions

/**
 * A persistent list of at most [MAX_BUFFER_SIZE] elements, stored in a single array.
 * Every modification copies the array; a list that grows past [MAX_BUFFER_SIZE] elements becomes a [TrieVector].
 *
 * @param[buffer] this vector's backing data structure, with a maximum size of [MAX_BUFFER_SIZE]
 */
internal class PersistentVector<E> (private val buffer: Array<Any?>)
    : AbstractPersistentList<E>(), ImmutableList<E> {
    /**
     * Every vector that overflows this limit is built as a TrieVector instead, so the limit holds
     * for all instances.
     */
    init {
        Preconditions.assert(buffer.size <= MAX_BUFFER_SIZE)
    }

    companion object {
        /**
         * One shared empty instance, returned whenever a result would have no elements.
         */
        internal val EMPTY = PersistentVector<Nothing>(arrayOf())
    }

    override fun add(element: E): PersistentList<E> {
        // Below capacity the array is copied one slot longer; the receiver is never mutated.
        return if (size < MAX_BUFFER_SIZE) {
            val longerList = buffer.copyOf(size + 1)
            longerList[size] = element

            PersistentVector(longerList)
        } else {
            // A full 32-element array becomes the trie's data and the new element starts a fresh
            // tail, giving 33 elements.
            val tail = VectorUtils.singletonBuffer(element)
            TrieVector(buffer, tail, size + 1, 0)
        }

    }

    override fun addAll(elements: Collection<E>): PersistentList<E> {
        // Results that still fit in one array take a single copy; larger ones go through the
        // builder.
        if (size + elements.size <= MAX_BUFFER_SIZE) {
            val buffer = buffer.copyOf(size + elements.size)
            var instIndex = size
            for (element in elements) {
                buffer[instIndex++] = element
            }

            return PersistentVector(buffer)
        }

        val builder = builder()
        builder.addAll(elements)
        return builder.build()
    }

    override fun builder(): PersistentList.Builder<E> {
        // The builder starts with no trie root: every element of this vector lives in its tail.
        return PersistentVectorBuilder(
            vector = this,
            root = null,
            tail = buffer,
            treeHeight = 0
        )
    }

    override val size: Int get() = buffer.size

    override fun get(index: Int): E {
        IndexChecks.checkElementIndex(index, size)
        return buffer[index] as E
    }

    override fun indexOf(element: E): Int = buffer.indexOf(element)

    override fun lastIndexOf(element: E): Int = buffer.lastIndexOf(element)

    override fun listIterator(index: Int): ListIterator<E> {
        IndexChecks.checkPositionIndex(index, size)
        return VectorIterator(buffer, index, size)
    }

    /**
     * Returns a copy of this vector without the element at [index].
     */
    override fun removeAt(index: Int): PersistentList<E> {
        IndexChecks.checkElementIndex(index, size)

        if (size == 1) {
            return EMPTY
        }

        // Example with size 4, index 1: the copy keeps [0, 3), then [2, 4) shifts down to start at
        // 1.
        val shorterList = buffer.copyOf(size - 1)
        buffer.copyInto(shorterList, index, index + 1, size)
        return PersistentVector(shorterList)
    }

    override fun set(index: Int, element: E): PersistentList<E> {
        IndexChecks.checkElementIndex(index, size)

        val newBuffer = buffer.copyOf(buffer.size)
        newBuffer[index] = element

        return PersistentVector(newBuffer)
    }

    override fun removeAll(predicate: (E) -> Boolean): PersistentList<E> {
        var index = size
        var buffer: Array<Any?> = buffer
        var removed = false
        // Nothing is copied until the first match; kept elements before it already sit in place.
        this.buffer.forEachIndexed { it, element ->
            val matched = predicate(element as E)
            if (!removed && matched) {
                // If we're in the buffer,
                // but have not yet removed anything
                removed = true
                index = it
                // index now points at the first free slot of the copy.
                buffer = this.buffer.copyOf(this.buffer.size)
            } else if (removed && !matched) {
                // After the first removal, every kept element
                // moves down to the next free slot
                buffer[index++] = element
            }
        }

        // Example: 5 elements with only index 2 matching leaves index at 4, so 4 elements are
        // kept.
        if (index == size) {
            // If index didn't change, nothing got removed
            return this
        } else if (index == 0) {
            // If index is 0 no elements got added -> empty vector
            return EMPTY
        }

        // Construct the vector with the elements of buffer up until the index
        return PersistentVector(
            buffer.copyOfRange(0, index)
        )
    }

    /**
     * Inserts [element] at [index].
     * When the vector is full, the last element moves into the tail of a new [TrieVector].
     */
    override fun add(index: Int, element: E): PersistentList<E> {
        IndexChecks.checkPositionIndex(index, this.size)
        if (index == this.size) {
            //We add at the last available spot,
            //we can just append to the end
            return add(element)
        }

        // A new array of size + 1 leaves no slot unset: [0, index), the element, then the shifted
        // rest.
        if (size < MAX_BUFFER_SIZE) {
            val new = allocateBuffer(size + 1)
            buffer.copyInto(new, endIndex = index) //copy [0..index) to new
            buffer.copyInto(new, index + 1, index, size) //copy [index..size) -> [index+1..size+1)

            new[index] = element
            return PersistentVector(new)
        } else {
            // The copy keeps 32 slots, so the shift drops the old last element.
            val new = buffer.copyOf(buffer.size) //grab a copy
            buffer.copyInto(new, index + 1, index, size - 1) //shift elements [index..size-1) -> [index+1..size)
            new[index] = element //set index to the new value

            // size is 32 here, so index 31 of the unmodified array is the element pushed out into
            // the tail.
            val tail = VectorUtils.singletonBuffer(buffer[31])
            return TrieVector(new, tail, size + 1, 0)
        }
    }

    private fun allocateBuffer(size: Int): Array<Any?> = arrayOfNulls(size)
}
