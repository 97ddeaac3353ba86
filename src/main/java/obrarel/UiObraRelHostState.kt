/*
 * Holds a mutex so callers show one message at a time. Each caller places its request in
 * observable state and suspends until the message is dismissed. The slot is then cleared for the
 * next caller.
 */
package obrarel

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import vallarel.sdk.domain.entities.common.ObraRel

class UiObraRelHostState {

    private val currentMessage = mutableStateOf<ObraRelRequest?>(null)

    fun getCurrentMessage(): ObraRelRequest? = currentMessage.value

    private fun setCurrentMessage(request: ObraRelRequest?) {
        currentMessage.value = request
    }

    private val mutex = Mutex()

    /** Shows one message at a time and suspends until it is dismissed. */
    suspend fun showMessage(message: ObraRel): MessageDismissResult {
        mutex.withLock {
            return try {
                suspendCancellableCoroutine { continuation ->
                    setCurrentMessage(ObraRelRequest(message, continuation))
                }
            } finally {
                // This runs on both dismissal and cancellation, so a cancelled caller also clears
                // its message before releasing the lock.
                setCurrentMessage(null)
            }
        }
    }
}
