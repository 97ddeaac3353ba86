/*
 * Builds a SynchronizedLazy around an initializer that takes one parameter.
 */
package app.net

fun <P, T> lazy(initializer: (P) -> T): SynchronizedLazy<P, T> {
    return SynchronizedLazy(initializer)
}
