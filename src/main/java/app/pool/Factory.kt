/*
 * Functional interface whose get() supplies a fresh non-null instance of T.
 */
package app.pool

fun interface Factory<T : Any> {
    fun get(): T
}
