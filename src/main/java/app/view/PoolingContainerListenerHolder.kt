/*
 * Keeps an ordered list of release listeners for one view and calls them in reverse order.
 */
package app.view

internal class PoolingContainerListenerHolder {
    private val listeners = mutableListOf<PoolingContainerListener>()
    fun addListener(listener: PoolingContainerListener) {
        listeners += listener
    }
    fun onRelease() {
        // The most recently added listener is released first.
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].onRelease()
        }
    }
    fun removeListener(listener: PoolingContainerListener) {
        // Adding the same listener twice stores it twice; this removes only its first occurrence.
        listeners -= listener
    }
}
