/*
 * Contract for reusing objects: release hands one back, acquire takes one out or null.
 */
package app.pool

interface Pool<T> {
    fun release(instance: T): Boolean
    fun acquire(): T?
}
