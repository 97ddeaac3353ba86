/*
 * Broadcasts refresh signals to any collectors, replaying the latest one to new subscribers.
 */
package app.screen.base

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class RefreshEvents {
    private val mutableEvents = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<Unit> = mutableEvents
    fun refresh() {
        // With DROP_OLDEST overflow, tryEmit never fails, so non-suspending callers can trigger
        // it.
        mutableEvents.tryEmit(Unit)
    }
}
