/*
 * Caches the result of an initializer that takes a parameter. Only the first getValue call's
 * parameter is used, and later calls return the stored result whatever they pass.
 */
package app.net

// Computes the value once with double-checked locking and drops the initializer afterwards.
class SynchronizedLazy<P, T>(initializer: (P) -> T) {
    private var initializer: ((P) -> T)? = initializer
    /**
     * Volatile lets the unlocked fast path see a value that another thread stored inside the lock.
     */
    @Volatile
    private var value: Any? = UninitializedMarker

    fun getValue(parameter: P): T {
        val v1 = value
        if (v1 !== UninitializedMarker) {
            @Suppress("UNCHECKED_CAST")
            return v1 as T
        }
        synchronized(this) {
            // Checks again under the lock, because another thread may have run the initializer
            // while this one waited.
            val v2 = value
            if (v2 !== UninitializedMarker) {
                @Suppress("UNCHECKED_CAST")
                return v2 as T
            }
            value = initializer!!(parameter)
            initializer = null
            @Suppress("UNCHECKED_CAST")
            return value as T
        }
    }
}
