/*
 * Walks a tree in pre-order, starting from a root iterator and asking getChildIterator for each
 * returned item's children. A stack holds the suspended parent iterators. After each next the
 * iterator either descends or pops the levels that are used up, so hasNext only checks the current
 * iterator.
 */
package app.views

class DepthFirstIterator<T>(
    rootIterator: Iterator<T>,
    private val getChildIterator: (T) -> Iterator<T>?
) : Iterator<T> {
    /**
     * The innermost suspended level is last.
     */
    private val pendingIterators = mutableListOf<Iterator<T>>()

    private var currentIterator = rootIterator

    override fun hasNext(): Boolean {
        return currentIterator.hasNext()
    }

    override fun next(): T {
        val next = currentIterator.next()
        advance(next)
        return next
    }

    // Descends into the children of the returned item, or climbs back up once the current level is exhausted.
    private fun advance(next: T) {
        val nextChildIterator = getChildIterator(next)

        // An empty child iterator is never pushed, so the current level is exhausted only when
        // every ancestor is too.
        if (nextChildIterator != null && nextChildIterator.hasNext()) {
            pendingIterators.add(currentIterator)
            currentIterator = nextChildIterator
        } else {
            while (!currentIterator.hasNext() && pendingIterators.isNotEmpty()) {
                currentIterator = pendingIterators.last()
                pendingIterators.removeLast()
            }
        }
    }
}
