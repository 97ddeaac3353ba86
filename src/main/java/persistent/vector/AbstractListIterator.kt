package persistent.vector

import java.util.NoSuchElementException

/**
 * Base of the vector's list iterators: holds the cursor [index] within a list of [size] elements.
 */
abstract class AbstractListIterator<E>(var index: Int, var size: Int) : ListIterator<E> {
    override fun hasNext(): Boolean = index < size

    override fun hasPrevious(): Boolean = index > 0

    override fun nextIndex(): Int = index

    override fun previousIndex(): Int = index - 1

    internal fun checkHasNext() {
        if (!hasNext()) throw NoSuchElementException()
    }

    internal fun checkHasPrevious() {
        if (!hasPrevious()) throw NoSuchElementException()
    }
}
