/*
 * A list iterator of size one: next and previous return the same value while moving the index
 * between 0 and 1.
 */
package persistent.vector

/**
 * Implements a [ListIterator] over a single element.
 */
internal class SingleElementIterator<E>(private val value: E, index: Int) : AbstractListIterator<E>(index, 1) {
    override fun next(): E {
        checkHasNext()
        index++
        return value
    }

    override fun previous(): E {
        checkHasPrevious()
        index--
        return value
    }
}
