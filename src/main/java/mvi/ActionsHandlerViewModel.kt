/*
 * Wraps a lazily created ActionsHandler in a ViewModel. Actions run in viewModelScope, and state
 * and side-effect collectors also run there until the given lifecycle is destroyed.
 */
package mvi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

public abstract class ActionsHandlerViewModel<
        Action : Any,
        ScreenState : Any,
        SideEffect : Any,
        > : ViewModel() {

    private val actionsHandler: ActionsHandler<Action, ScreenState, SideEffect> by lazy {
        createActionsHandler()
    }

    public fun collectScreenStates(
        lifecycle: Lifecycle,
        collector: FlowCollector<ScreenState>,
    ) {
        // Each call launches its own collector. Because nothing is replayed, a collector sees only
        // values emitted after it subscribes.
        val job = viewModelScope.launch {
            actionsHandler.screenStates.collect(collector)
        }
        lifecycle.cancelJobOnDestroy(job)
    }

    public fun collectSideEffects(
        lifecycle: Lifecycle,
        collector: FlowCollector<SideEffect>,
    ) {
        val job = viewModelScope.launch {
            actionsHandler.sideEffects.collect(collector)
        }
        lifecycle.cancelJobOnDestroy(job)
    }

    /**
     * Returns the job so callers can await or cancel the action. The dispatch may stay suspended
     * while emits wait for collectors.
     */
    public fun handle(action: Action): Job {
        return viewModelScope.launch {
            actionsHandler.dispatch(action)
        }
    }

    protected abstract fun createActionsHandler():
            ActionsHandler<Action, ScreenState, SideEffect>
}
