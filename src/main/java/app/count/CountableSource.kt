/*
 * Exposes a sequence whose count, by default, iterates every element on each access.
 */
package app.count

interface CountableSource<T> {
    val source: Sequence<T>
    val count: Int get() = source.count()
}
