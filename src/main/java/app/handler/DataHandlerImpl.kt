package app.handler

import sdk.logging.Logger
import java.util.concurrent.ExecutorService

/**
 * Hands each job to the instance's executor; a job that can't be queued is logged and dropped.
 */
class DataHandlerImpl(
    private val logger: Logger,
    private val executorService: ExecutorService,
) : DataHandler {

    override fun submit(runnable: Runnable) {
        try {
            executorService.submit(runnable)
        } catch (t: Throwable) {
            logger.log(1, t) { "Core_DataHandlerImpl submit() : " }
        }
    }
}
