/*
 * Turns experiment-control actions into screen states and side effects using the experiment API.
 * configure routes FetchAction to fetchData and OptionToggleAction to optionToggled. Each handler
 * checks its action type, calls fetchExperimentControls, then emits ShowingContent on success or
 * an ErrorEffect on failure. A fetch first shows a full initial loading state, while a toggle
 * keeps the current content and only flips its isLoading flag.
 */
package app.experiments

import api.ExperimentApi
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import vallarel.sdk.router.UpdateContent
import result.Failure
import result.Success

class ExperimentsControlActionsHandler(
    private val dataSource: ExperimentApi,
) : ActionsHandler<
    ExperimentsControlAction,
    ExperimentsControlScreenState,
    ExperimentsControlEffect,
    >() {

    private suspend fun fetchData(
        action: ExperimentsControlAction,
        currentScreenState: ExperimentsControlScreenState,
        emitter: Emitter<ExperimentsControlScreenState, ExperimentsControlEffect>,
    ) {
        if (action !is FetchAction) {
            return
        }

        emitter.emitScreenState(state = ShowingInitialLoading)
        when (val result = dataSource.fetchExperimentControls(action.request)) {
            is Success ->
                emitter.emitScreenState(state = ShowingContent(experimentControls = result.value))
            is Failure -> {
                // On failure the state stays ShowingInitialLoading, and NoEffect is emitted just
                // before the ErrorEffect.
                emitter.emitSideEffect(effect = NoEffect)
                emitter.emitSideEffect(effect = ErrorEffect(experimentError = result.error))
            }
        }
    }

    private suspend fun optionToggled(
        action: ExperimentsControlAction,
        currentScreenState: ExperimentsControlScreenState,
        emitter: Emitter<ExperimentsControlScreenState, ExperimentsControlEffect>,
    ) {
        // Only toggles that carry an UpdateContent route action are handled. The check also
        // smart-casts routeAction so its request can be read below.
        if (action !is OptionToggleAction || action.routeAction !is UpdateContent) {
            return
        }
        // A toggle from any other state skips the loading flag and goes straight to the fetch.
        if (currentScreenState is ShowingContent) {
            emitter.emitScreenState(state = currentScreenState.copy(isLoading = true))
        }
        when (val result = dataSource.fetchExperimentControls(action.routeAction.request)) {
            is Success -> emitter.emitScreenState(
                state = ShowingContent(result.value, isLoading = false),
            )
            is Failure -> {
                // Keeps the previous list with isLoading cleared, so a failed toggle leaves the
                // old content visible.
                if (currentScreenState is ShowingContent) {
                    emitter.emitScreenState(state = currentScreenState.copy(isLoading = false))
                }
                emitter.emitSideEffect(effect = ErrorEffect(result.error))
            }
        }
    }

    override fun ReducerRegistry<
        ExperimentsControlAction,
        ExperimentsControlScreenState,
        ExperimentsControlEffect,
        >.configure() {
        on<FetchAction>(::fetchData)
        on<OptionToggleAction>(::optionToggled)
    }
}
