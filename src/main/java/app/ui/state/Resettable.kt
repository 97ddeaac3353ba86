package app.ui.state

/**
 * Implemented by state holders that can return to their initial state.
 */
interface Resettable {
    /**
     * Restores the initial values/state of the implementing state holder.
     */
    fun reset()
}
