package app.lifecycle

import app.flags.Toggle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlin.coroutines.CoroutineContext

object AppCoroutineScope : CoroutineScope {
    private val scope = MainScope()
    private var job: Job? = null

    @JvmStatic
    fun cancelScope() {
        // The job is never assigned in this object, so it stays null and the cancel call is a
        // no-op; the toggle is still turned off.
        job?.cancel()
        Toggle.setEnabled(false)
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
