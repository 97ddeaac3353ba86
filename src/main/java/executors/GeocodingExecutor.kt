package executors

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Runs the geocoder lookups of a [app.screen.base.GeocodingHelper] off the main thread, one at a
 * time, on one background thread that all instances share (a lookup blocks while it asks the
 * platform geocoder).
 */
class GeocodingExecutor : Executor {

    override fun execute(command: Runnable) {
        worker.execute(command)
    }

    private companion object {
        val worker: Executor = Executors.newSingleThreadExecutor()
    }
}
