package deferred

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that background work off the main thread runs on. */
object DispatcherProvider {
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
}
