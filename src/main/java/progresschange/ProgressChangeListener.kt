package progresschange

/**
 * Listener for observing progress changes.
 */
interface ProgressChangeListener {

    /**
     * Called when progress state changes.
     * @param id Unique identifier for the progress item
     * @param progressChange The new progress state
     */
    fun onProgressChange(id: Long, progressChange: ProgressChange)
}
