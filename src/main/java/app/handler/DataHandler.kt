package app.handler

/**
 * Runs an SDK instance's data work off the caller's thread.
 */
interface DataHandler {
    fun submit(runnable: Runnable)
}
