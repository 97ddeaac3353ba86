/*
 * Turns redemption side effects into UI actions. A success passes its code to the success callback
 * and then dismisses the sheet. A failure shows its message in the snackbar, or nothing if the
 * message is null. A navigation request forwards its action. Each callback is read through a State
 * holder, so the latest lambda is used.
 */
package app.loyalty

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.constants.NavigationRequested
import app.constants.RedemptionFailed
import app.constants.RedemptionSideEffect
import app.constants.RedemptionSucceeded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import vallarel.sdk.action.Action

internal class RedemptionEventCollector(
    private val onSuccess: State<(String) -> Unit>,
    private val onDismiss: State<() -> Unit>,
    private val snackbarHostState: SnackbarHostState,
    private val onNavigate: State<(Action) -> Unit>,
) : FlowCollector<RedemptionSideEffect> {

    override suspend fun emit(value: RedemptionSideEffect) {
        // The snackbar is launched as a child coroutine because showSnackbar suspends until it is
        // dismissed, and emit returns at once so later effects keep flowing.
        when (value) {
            is RedemptionSucceeded -> {
                onSuccess.value(value.code)
                onDismiss.value()
            }
            is RedemptionFailed -> value.error.message?.let { message ->
                CoroutineScope(currentCoroutineContext()).launch { snackbarHostState.showSnackbar(message) }
            }
            is NavigationRequested -> onNavigate.value(value.action)
        }
    }
}
