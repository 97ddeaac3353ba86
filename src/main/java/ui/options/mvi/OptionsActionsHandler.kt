/*
 * Turns options-screen actions into screen states and one-shot side effects for an MVI store.
 * Loading and retry share fetchOptions, which shows a loading state and then either the option
 * list or an error state. Selecting an option rewrites every item's selection, and running an
 * action is dispatched by its type. A SendData action is posted to the gateway, and the action
 * that comes back is fed through handleAction again. Selection and sending changes go through
 * updateOptions, which recomputes submitEnabled from the options and the sending flag.
 */
package ui.options.mvi

import api.OptionActionGateway
import app.request.BaseRequest
import app.request.FloatingPromoRequest
import optionsui.OptionItem
import optionsui.OptionItemNote
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import result.Failure
import result.Success
import vallarel.sdk.action.Action
import vallarel.sdk.action.CloseOptions
import vallarel.sdk.action.SendData
import vallarel.sdk.router.GoToOptions
import vallarel.sdk.router.RouteKey

@Suppress("TooManyFunctions")
class OptionsActionsHandler(
    private val optionDataSource: OptionActionGateway,
) : ActionsHandler<OptionsAction, OptionsState, OptionsEffect>() {

    /**
     * Registers one handler per action type, and each handler delegates to a private method. Some
     * handlers read the current state and some ignore it.
     */
    override fun ReducerRegistry<OptionsAction, OptionsState, OptionsEffect>.configure() {
        on<OptionsAction.LoadOptions> { action, _, emitter ->
            fetchOptions(action, emitter)
        }

        on<OptionsAction.RetryOptions> { action, _, emitter ->
            fetchOptions(action, emitter)
        }

        on<OptionsAction.ClearSelection> { _, currentState, emitter ->
            clearSelection(currentState, emitter)
        }

        on<OptionsAction.OptionSelected> { action, currentState, emitter ->
            selectOption(action, currentState, emitter)
        }

        on<OptionsAction.RunAction> { action, currentState, emitter ->
            val selectedAction = action.action
            handleAction(selectedAction, currentState, emitter)
        }

        on<OptionsAction.CurrentOptions> { _, currentState, emitter ->
            handleCurrentOptions(currentState, emitter)
        }

        on<OptionsAction.Idle> { _, _, emitter ->
            emitIdle(emitter)
        }
    }

    private suspend fun fetchOptions(
        action: OptionsAction,
        emitter: Emitter<OptionsState, OptionsEffect>,
    ) {

        emitter.emitScreenState(OptionsState.LoadingOptions)

        // Only LoadOptions and RetryOptions carry extraParams, and those are the only actions that
        // reach this method.
        val terms = when (action) {
            is OptionsAction.LoadOptions -> action.extraParams
            is OptionsAction.RetryOptions -> action.extraParams
            else -> return
        }
        // Unwraps each term's key and value into a plain map. On duplicate keys associate keeps
        // the last one, so terms a=1 and a=2 give {a=2}.
        val extraParams = terms.associate { it.key.value to it.value.value }

        optionDataSource.fetchOptionData(
            BaseRequest.BaseBuilder.newBuilder()
                .extraParams(extraParams)
                .build()!!
        ).let { result ->
            when (result) {
                is Success -> {
                    emitter.emitScreenState(result.value.toOptionsState())
                }

                is Failure -> {
                    // Keeps the original terms in the error state so a later RetryOptions can
                    // repeat the same request. A null error message becomes an empty string.
                    emitter.emitScreenState(
                        OptionsState.ErrorFetchingOptions(
                            errorMessage = result.error.message.orEmpty(),
                            terms = terms
                        )
                    )
                }
            }
        }
    }

    private suspend fun handleAction(
        action: Action,
        currentState: OptionsState,
        emitter: Emitter<OptionsState, OptionsEffect>,
    ) {
        // SendData goes through the gateway, while the other matched types become side effects and
        // leave the screen state untouched.
        when (action) {
            is SendData -> handleSendData(action, currentState, emitter)
            is CloseOptions -> emitter.emitSideEffect(
                OptionsEffect.CloseOptions(action.text, action.parent)
            )

            is GoToOptions -> emitter.emitSideEffect(OptionsEffect.NavigateToOptions(action.terms))
            is RouteKey -> emitter.emitSideEffect(OptionsEffect.NavigateToRoute(action))
        }
    }

    private suspend fun handleCurrentOptions(
        currentState: OptionsState,
        emitter: Emitter<OptionsState, OptionsEffect>,
    ) {
        // Acts only while options are shown. It runs the action of the first selected option, and
        // does nothing if no option is selected or that option has no action.
        if (currentState !is OptionsState.ShowingOptions) return
        val selectedAction = currentState.options
            .firstOrNull { it.selected }
            ?.action
            ?: return

        handleAction(selectedAction, currentState, emitter)
    }

    private suspend fun emitIdle(emitter: Emitter<OptionsState, OptionsEffect>) {
        // Idle is turned into a GoBack effect rather than a state change.
        emitter.emitSideEffect(OptionsEffect.GoBack)
    }

    private suspend fun clearSelection(
        currentState: OptionsState,
        emitter: Emitter<OptionsState, OptionsEffect>,
    ) {
        if (currentState is OptionsState.ShowingOptions) {
            // Only the message is dropped, and the options' selected flags stay as they are.
            emitter.emitScreenState(currentState.copy(message = null))
        }
    }

    private suspend fun selectOption(
        action: OptionsAction.OptionSelected,
        currentState: OptionsState,
        emitter: Emitter<OptionsState, OptionsEffect>,
    ) {
        if (currentState !is OptionsState.ShowingOptions) return
        val options = currentState.options
            .mapIndexed { index, option ->
                val selected = index == action.index
                // Marks exactly the option at action.index as selected. For example, index 1 of
                // three gives false, true, false, and an out-of-range index leaves none selected.
                // Each note keeps its text and is rewrapped as Selected or Unselected, while a
                // null note stays null.
                option.copy(
                    selected = selected,
                    note = option.note?.let { note ->
                        if (selected) OptionItemNote.Selected(note.text) else OptionItemNote.Unselected(note.text)
                    }
                )
            }
        // Keeps the current sending flag so that submitEnabled is recomputed against the new
        // selection.
        emitter.emitScreenState(currentState.updateOptions(currentState.sendingSelection, options))
    }

    private suspend fun handleSendData(
        action: SendData,
        currentState: OptionsState,
        emitter: Emitter<OptionsState, OptionsEffect>,
    ) {
        if (currentState is OptionsState.ShowingOptions) {
            // Marks sending before the request, which disables submit while it is in flight.
            emitter.emitScreenState(currentState.updateOptions(sendingSelection = true))
        }

        optionDataSource.fetchAction(
            @Suppress("UNCHECKED_CAST")
            FloatingPromoRequest(
                url = action.url,
                payload = action.payload as HashMap<String, Any>,
            )
        ).let { result ->
            when (result) {
                is Success -> {
                    if (currentState is OptionsState.ShowingOptions) {
                        // Clears the sending flag on the state captured before the request, then
                        // handles the returned action. A returned SendData repeats this whole
                        // method.
                        emitter.emitScreenState(currentState.updateOptions(sendingSelection = false))
                    }
                    handleAction(result.value, currentState, emitter)
                }

                is Failure -> {
                    if (currentState is OptionsState.ShowingOptions) {
                        emitter.emitScreenState(currentState.updateOptions(sendingSelection = false))
                    }
                    // The failure is shown as an effect, and the screen stays on its option list.
                    emitter.emitSideEffect(OptionsEffect.ShowError(result.error.message.orEmpty()))
                }
            }
        }
    }

    // Submitting is possible only while an enabled option is selected and no selection is being sent.
    private fun OptionsState.ShowingOptions.updateOptions(
        sendingSelection: Boolean,
        options: List<OptionItem> = this.options,
    ): OptionsState.ShowingOptions {
        // With an enabled, selected option, sending false gives submitEnabled true, and sending
        // true gives false.
        val hasSelectedOption = options.any { it.enabled && it.selected }
        val submitEnabled = hasSelectedOption && !sendingSelection

        return copy(
            options = options,
            submitEnabled = submitEnabled,
            sendingSelection = sendingSelection,
        )
    }
}
