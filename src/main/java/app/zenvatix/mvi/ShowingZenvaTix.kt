package app.zenvatix.mvi

import gr.vallarel.ui.zenvatix.presentation.StagingServerUiItem

/**
 * The servers that match [searchText]; the clear button shows while one of them is selected.
 */
data class ShowingZenvaTix(
    val servers: List<StagingServerUiItem>,
    val showClearButton: Boolean,
    val searchText: String,
) : ZenvaTixScreenState {
    /** The names the actions handler reads. */
    val items: List<StagingServerUiItem> get() = servers
    val query: String get() = searchText
}
