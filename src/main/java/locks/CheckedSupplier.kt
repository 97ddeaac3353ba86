/*
 * A zero-argument function that also exposes an isReady flag.
 */
package locks

interface CheckedSupplier<T> : Function0<T> {
    val isReady: Boolean
}
