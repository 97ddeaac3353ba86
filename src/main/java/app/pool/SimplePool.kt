/*
 * Fixed-capacity LIFO pool backed by an array, where size is both the count of stored instances
 * and the index of the next free slot. release pushes onto the top and acquire pops from it.
 * Neither call takes a lock here; SynchronizedPool adds one.
 */
package app.pool

open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {
    private val pool: Array<Any?>
    private var size: Int = 0

    init {
        // A zero or negative capacity throws IllegalArgumentException before any array is made.
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxPoolSize)
    }

    private fun containsInstance(instance: T): Boolean {
        for (index in 0 until size) {
            if (pool[index] === instance) {
                return true
            }
        }
        return false
    }

    override fun release(instance: T): Boolean {
        // Identity scan of the filled slots: releasing the same object twice throws
        // IllegalStateException instead of storing it twice.
        check(!containsInstance(instance)) { "Already in the pool!" }
        // When all slots are taken, the instance is not kept and false is returned.
        return if (size < pool.size) {
            pool[size] = instance
            size++
            true
        } else {
            false
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        if (size > 0) {
            size -= 1
            val instance = pool[size] as T
            // Clearing the slot leaves the pool holding no reference to an instance it has handed
            // out.
            pool[size] = null
            return instance
        }
        return null
    }
}
