/*
 * Suppressing visibility errors lets this file extend the internal SharedFlowImpl as an Int
 * StateFlow that keeps one replayed value; tryAdd reads that value and emits it plus a delta under
 * the same lock, so concurrent additions are not lost.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.StateFlow

private class IntStateFlow(initialValue: Int) :
    SharedFlowImpl<Int>(1, 1, BufferOverflow.DROP_OLDEST), StateFlow<Int> {

    init {
        tryEmit(initialValue)
    }

    override val value: Int
        get() = synchronized(this) { lastReplayedLocked }

    fun tryAdd(delta: Int): Boolean {
        synchronized(this) {
            return tryEmit(lastReplayedLocked + delta)
        }
    }
}
