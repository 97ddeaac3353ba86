package progress

/**
 * Listener for observing progress updates.
 */
interface ProgressListener {

    /**
     * Called when progress changes.
     * @param id Identifier of the tracked item
     * @param progress Current progress value
     */
    fun onProgress(id: Long, progress: Double)
}
