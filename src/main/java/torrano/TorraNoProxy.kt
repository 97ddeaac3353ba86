/*
 * Keeps one actions handler per key, creates it on demand, and launches command dispatch and state
 * collection for it on the given scope. Side effects from all handlers merge into one shared flow
 * that external collectors and plugins read. A key needs getOrCreateHandler first, because the
 * other calls ignore unknown keys.
 */
package torrano

import api.UserApi
import app.api.AuthSession
import favorite.sku.state.TorraNoActionsHandler
import favorite.sku.state.TorraNoCommand
import favorite.sku.state.TorraNoEvent
import favorite.sku.state.TorraNoScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import plugin.BackPressedAction

class TorraNoProxy(
    private val scope: CoroutineScope,
    private val userDataSource: UserApi,
    private val session: AuthSession,
) {
    private val handlers = HashMap<TorraNoKey, TorraNoActionsHandler>()

    private val stateJobs = HashMap<TorraNoKey, Job>()

    private val plugins = mutableSetOf<BackPressedAction>()
    /**
     * With no replay or buffer, events emitted while nothing collects are dropped, so collectors
     * should start before actions run.
     */
    private val sideEffects = MutableSharedFlow<TorraNoEvent>()

    private fun forwardSideEffects(handler: TorraNoActionsHandler) {
        scope.launch {
            handler.sideEffects.collect { sideEffects.emit(it) }
        }
    }

    fun collectSideEffects(collector: FlowCollector<TorraNoEvent>) {
        scope.launch {
            sideEffects.collect(collector)
        }
    }

    fun collectStates(
        key: Long,
        collector: FlowCollector<TorraNoScreenState>
    ) {
        val handler = handlers[TorraNoKey.of(key)] ?: return
        // Cancels any earlier collection for this key, so only the latest collector receives its
        // states.
        stateJobs.remove(TorraNoKey.of(key))?.cancel()
        stateJobs[TorraNoKey.of(key)] = scope.launch {
            handler.screenStates.collect(collector)
        }
    }

    fun enablePlugin(pluginFactory: () -> BackPressedAction) {
        val plugin = pluginFactory()
        // Duplicates are found by equality with a plugin already added, so a new instance that is
        // not equal gets its own collector.
        if (plugin in plugins) return

        plugins += plugin
        scope.launch {
            sideEffects.collect(plugin::onEvent)
        }
    }

    fun getOrCreateHandler(key: Long): TorraNoActionsHandler {
        return handlers[TorraNoKey.of(key)] ?: run {
            val created = TorraNoActionsHandler(userDataSource, session)
            handlers[TorraNoKey.of(key)] = created
            // Forwarding starts only when the handler is created, so repeated lookups do not
            // duplicate its events.
            forwardSideEffects(created)
            created
        }
    }

    fun handleAction(key: Long, action: TorraNoCommand) {
        handlers[TorraNoKey.of(key)]
            ?.let { scope.launch { it.dispatch(action) } }
    }
}
