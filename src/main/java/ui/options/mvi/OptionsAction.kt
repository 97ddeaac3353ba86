package ui.options.mvi

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.Term

/** What the options screen asks of its handler. */
sealed interface OptionsAction {
    /** Load the options for these terms (the screen's arguments). */
    data class LoadOptions(val extraParams: List<Term>) : OptionsAction

    /** Load again after a failure, with the terms kept in the error state. */
    data class RetryOptions(val extraParams: List<Term>) : OptionsAction

    /** Dismiss the message above the options. */
    data object ClearSelection : OptionsAction

    data class OptionSelected(val index: Int) : OptionsAction

    /** Run an action that the screen got back (e.g. from a command it launched). */
    data class RunAction(val action: Action) : OptionsAction

    /** Submit: run the selected option's action. */
    data object CurrentOptions : OptionsAction

    /** Leave the screen. */
    data object Idle : OptionsAction
}
