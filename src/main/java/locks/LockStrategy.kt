/*
 * Interface for a lock/unlock pair, with a factory that picks the implementation.
 */
package locks

interface LockStrategy {
    fun lock()
    fun unlock()

    companion object LockFactory {
        // Returns an InterruptibleLock only when both callbacks are given; if either is null, it
        // returns a DelegatingLock over a new ReentrantLock.
        fun create(
            runnable: Runnable? = null,
            onInterrupted: ((InterruptedException) -> Unit)? = null,
        ): DelegatingLock {
            return when {
                runnable != null && onInterrupted != null -> InterruptibleLock(runnable, onInterrupted)
                else -> DelegatingLock()
            }
        }
    }
}
