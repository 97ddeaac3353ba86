/*
 * Closing clears the view model reference, then runs the subclass reset.
 */
package app.bottomappbar

abstract class AsyncUpdates: AutoCloseable {
    var viewModel: BottomAppBarViewModel? = null

    protected abstract fun onReset()

    final override fun close() {
        viewModel = null
        onReset()
    }
}
