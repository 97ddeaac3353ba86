/*
 * A LockStrategy singleton whose lock and unlock do nothing, so code written against it runs
 * without mutual exclusion.
 */
package locks

object NoOpLock : LockStrategy {
    override fun lock() = Unit

    override fun unlock() = Unit
}
