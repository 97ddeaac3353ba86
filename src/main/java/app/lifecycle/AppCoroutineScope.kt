package app.lifecycle

import app.flags.Toggle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

object AppCoroutineScope : CoroutineScope {
    private val scope = MainScope()
    private var job: Job? = scope.coroutineContext[Job]

    @JvmStatic
    fun cancelScope() {
        // Cancels the coroutines launched in this scope; the scope itself stays usable for later
        // launches. The toggle is turned off.
        job?.cancelChildren()
        Toggle.setEnabled(false)
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
