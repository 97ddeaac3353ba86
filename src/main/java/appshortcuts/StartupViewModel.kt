/*
 * A Hilt view model that builds a `ShortcutsActionHandler` from the injected preference store. It
 * exposes two thin entry points: `onEvent` passes an intent to `handle`, and `collectEffects`
 * passes the lifecycle and collector on to `collectSideEffects`.
 */
package appshortcuts

import androidx.lifecycle.Lifecycle
import dagger.hilt.android.lifecycle.HiltViewModel
import gr.vallarel.utils.PreferenceStore
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel
import shortcuts.ShortcutsActionHandler
import shortcuts.ShortcutsEffect
import shortcuts.ShortcutsIntent
import shortcuts.ShortcutsState

/**
 * The start screen's view model: runs the launcher-shortcut intents through [ShortcutsActionHandler].
 */
@HiltViewModel
class StartupViewModel @Inject constructor(
    private val preferenceStore: PreferenceStore,
) : ActionsHandlerViewModel<ShortcutsIntent, ShortcutsState, ShortcutsEffect>() {

    /**
     * The handler depends only on the preference store.
     */
    override fun createActionsHandler(): ActionsHandler<ShortcutsIntent, ShortcutsState, ShortcutsEffect> =
        ShortcutsActionHandler(preferenceStore)

    fun collectEffects(lifecycle: Lifecycle, collector: FlowCollector<ShortcutsEffect>) {
        // Effects are collected against the lifecycle the caller passes in.
        collectSideEffects(lifecycle, collector)
    }

    fun onEvent(intent: ShortcutsIntent) {
        // Each intent goes to the inherited `handle`, which reaches the handler built above.
        handle(intent)
    }
}
