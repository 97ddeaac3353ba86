/*
 * Sorting helpers for FastList that skip work when the list is already in key order.
 */
package app.util.collections

import collections.FastList
import collections.MutableFastList

public fun <T, K : Comparable<K>> FastList<T>.isSortedBy(selector: (T) -> K?): Boolean {
    val size = size
    if (size <= 1) return true
    var i = 0
    // A null key anywhere makes the list count as unsorted; keys 1, 2, 2 pass, while keys 2, 1
    // fail at the second step.
    var prevValue = selector(this[i++]) ?: return false
    while (i < size) {
        val value = selector(this[i++]) ?: return false
        if (prevValue > value) return false

        prevValue = value
    }
    return true
}

public fun <T, K : Comparable<K>> FastList<T>.sortedBy(selector: (T) -> K): FastList<T> {
    // An already sorted list comes back as the same instance; otherwise a sorted copy is returned.
    if (isSortedBy(selector)) return this
    return toMutableList().apply { sortInPlaceBy(selector) }
}

public fun <T, K : Comparable<K>> MutableFastList<T>.sortInPlaceBy(selector: (T) -> K) {
    val list = asMutableList()
    if (list.size > 1) list.sortWith { x, y -> compareValues(selector(x), selector(y)) }
}

public fun <T> MutableFastList<T>.removeLast(): T {
    if (isEmpty()) throw NoSuchElementException("List is empty.")
    val index = size - 1
    val last = this[index]
    removeAt(index)
    return last
}

public fun <T> FastList<T>.toMutableList(): MutableFastList<T> {
    // The copy is presized to size and filled by index.
    val result = MutableFastList<T>(size)
    for (index in 0 until size) {
        result.add(get(index))
    }
    return result
}
