/*
 * Pairs a message with the caller suspended on it, so dismiss can resume that caller.
 */
package obrarel

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import vallarel.sdk.domain.entities.common.ObraRel

class ObraRelRequest(
    val message: ObraRel,
    private val continuation: CancellableContinuation<MessageDismissResult>,
) {
    fun dismiss() {
        // Repeated dismissals, or a dismissal after cancellation, do nothing instead of resuming
        // twice.
        if (continuation.isActive) {
            continuation.resume(MessageDismissResult.Dismissed)
        }
    }
}
