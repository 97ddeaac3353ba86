/*
 * Screen states of the options flow, each exposing the top bar to draw.
 */
package ui.options.mvi

import optionsui.OptionItem
import optionsui.OptionsMessageState
import optionsui.TopBar
import vallarel.sdk.domain.entities.common.Term

sealed class OptionsState {
    abstract val topBar: TopBar

    data class ShowingOptions(
        override val topBar: TopBar,
        val optionsTitle: String,
        val cta: String,
        val options: List<OptionItem>,
        val message: OptionsMessageState?,
        val submitEnabled: Boolean,
        val sendingSelection: Boolean,
    ) : OptionsState()

    /**
     * Loading and error states both use the default top bar; only ShowingOptions carries a
     * screen-specific one.
     */
    data object LoadingOptions : OptionsState() {
        override val topBar: TopBar = TopBar.Default
    }

    /**
     * Keeps the terms so the failed request can be repeated.
     */
    data class ErrorFetchingOptions(
        val errorMessage: String,
        val terms: List<Term>,
    ) : OptionsState() {
        override val topBar: TopBar = TopBar.Default
    }
}
