/*
 * Crossfades to the host state's current request and dismisses it when the message's duration runs
 * out.
 */
package obrarel

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.delay

@Composable
fun UiObraRelHost(hostState: UiObraRelHostState) {
    val current = hostState.getCurrentMessage()

    // Dismisses the shown message once its duration has elapsed.
    LaunchedEffect(current) {
        // The effect is keyed on the request, so an early tap-dismissal cancels its delay rather
        // than dismissing the next message.
        if (current != null) {
            delay(current.message.duration.millis)
            current.dismiss()
        }
    }
    Crossfade(
        targetState = current,
        content = ObraRelHostSingletons.hostLambda,
    )
}
