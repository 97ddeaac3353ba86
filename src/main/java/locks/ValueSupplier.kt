/*
 * A functional interface for a no-argument function, so a lambda can implement it directly.
 */
package locks

fun interface ValueSupplier<T> : Function0<T>
