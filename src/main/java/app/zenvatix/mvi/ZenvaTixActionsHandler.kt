/*
 * Turns staging-server screen actions into screen states and effects, and keeps a cached full list
 * of server items between calls. Fetching builds that list from the API and marks the item equal
 * to the stored staging server as selected, while searching filters the cached list by name.
 * Clicking a server changes the stored server through the API, flips selection in both the cache
 * and the shown items, dismisses the modal and sets a start-up preference flag. ClearAll reuses
 * the click path on the stored server.
 */
package app.zenvatix.mvi

import api.StagingServerApi
import gr.vallarel.ui.zenvatix.presentation.StagingServerUiItem
import gr.vallarel.utils.PreferenceStore
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import result.Failure
import result.Success
import vallarel.sdk.domain.entities.common.StagingServer

class ZenvaTixActionsHandler(
    private val zenvaTixDataSource: StagingServerApi,
    private val preferenceStore: PreferenceStore
) : ActionsHandler<ZenvaTixAction, ZenvaTixScreenState, ZenvaTixEffect>() {

    /**
     * Full, unfiltered list from the last successful fetch; search always filters this, so
     * widening a query after narrowing it still finds items.
     */
    private var uiItems = listOf<StagingServerUiItem>()

    /**
     * Each action type routes to one handler, which receives the action, the current state
     * (possibly null) and the emitter.
     */
    override fun ReducerRegistry<ZenvaTixAction, ZenvaTixScreenState,
            ZenvaTixEffect>.configure() {
        on<FetchZenvaTix>(::fetchAndRenderZenvaTix)
        on<Load>(::renderCurrentScreenState)
        on<UserClickedOnServer>(::toggleUserSelectionsAndPromptForRestart)
        on<ClearAll>(::clearAll)
        on<SearchQueryAction>(::search)
    }

    private suspend fun clearAll(
        action: ZenvaTixAction,
        currentScreenState: ZenvaTixScreenState?,
        emitter: Emitter<ZenvaTixScreenState, ZenvaTixEffect>
    ) {
        // With no stored server there is nothing to clear and nothing is emitted; clicking the
        // stored server again resets it without setting another, which deselects it.
        val currentServer = zenvaTixDataSource.getStagingServer() ?: return
        toggleUserSelectionsAndPromptForRestart(UserClickedOnServer(currentServer), currentScreenState, emitter)
    }

    private suspend fun renderZenvaTix(
        emitter: Emitter<ZenvaTixScreenState, ZenvaTixEffect>,
        uiItems: List<StagingServerUiItem>,
        searchQuery: String = ""
    ) {
        // False for an empty list or when no item matches the stored server.
        val itemsAreSelected = uiItems.any { it.isSelected }

        emitter.emitScreenState(ShowingZenvaTix(uiItems, itemsAreSelected, searchQuery))
    }

    private suspend fun fetchAndRenderZenvaTix(
        action: ZenvaTixAction,
        currentScreenState: ZenvaTixScreenState?,
        emitter: Emitter<ZenvaTixScreenState, ZenvaTixEffect>
    ) {
        val currentServer = zenvaTixDataSource.getStagingServer()

        // A failure leaves the cached list unchanged and emits the error instead of a list.
        when (val result = zenvaTixDataSource.fetchZenvaTix()) {
            is Success -> result.value.map { StagingServerUiItem(it, it == currentServer) }
                    .also { uiItems = it }
                    .let { renderZenvaTix(emitter, it) }
            is Failure -> emitter.emitScreenState(ErrorEffect(result.error))
        }
    }

    private suspend fun renderCurrentScreenState(
        action: ZenvaTixAction,
        currentScreenState: ZenvaTixScreenState?,
        emitter: Emitter<ZenvaTixScreenState, ZenvaTixEffect>
    ) {
        // A null state means nothing has been rendered yet, so Load emits nothing.
        if (currentScreenState == null) return

        emitter.emitScreenState(currentScreenState)
    }

    private suspend fun toggleUserSelectionsAndPromptForRestart(
        action: ZenvaTixAction,
        currentScreenState: ZenvaTixScreenState?,
        emitter: Emitter<ZenvaTixScreenState, ZenvaTixEffect>
    ) {
        action as UserClickedOnServer

        val currentlySelectedServer = zenvaTixDataSource.getStagingServer()

        // Reset comes before any set, so switching from A to B clears A and then stores B, while
        // clicking A again only clears it.
        if (currentlySelectedServer != null) {
            zenvaTixDataSource.resetStagingServer()
        }

        if (action.server != currentlySelectedServer) {
            zenvaTixDataSource.setStagingServer(action.server)
        }

        // The cached list and the shown, possibly filtered, items are both flipped, so a later
        // search agrees with the stored server.
        uiItems = uiItems.map(action.toggleSelection(currentlySelectedServer))

        // Requires the state to be ShowingZenvaTix; the cast throws for a null or any other state.
        val currentUiItems =
                (currentScreenState as ShowingZenvaTix).items
                        .map(action.toggleSelection(currentlySelectedServer))

        // Passing the current query keeps a filtered view filtered.
        renderZenvaTix(emitter, currentUiItems, currentScreenState.query)

        emitter.emitSideEffect(DismissModalEffect)

        // Set on every click, deselection included.
        preferenceStore.putBoolean("invalidate_session_on_start_up", true)
    }

    // Flips the selection of the clicked server and of the previously selected one.
    private fun UserClickedOnServer.toggleSelection(currentServer: StagingServer?): (StagingServerUiItem) ->
            StagingServerUiItem = { uiItem ->
        when (uiItem.server) {
            // When the clicked server is the stored one, both labels match the same item, which is
            // flipped once, so re-clicking a selected server deselects it.
            this.server, currentServer -> uiItem.copy(isSelected = !uiItem.isSelected)
            else -> uiItem
        }
    }

    private suspend fun search(
        action: ZenvaTixAction,
        currentScreenState: ZenvaTixScreenState?,
        emitter: Emitter<ZenvaTixScreenState, ZenvaTixEffect>
    ) {
        if (action !is SearchQueryAction) return

        // This is a case-insensitive substring match, and an empty query matches every item; for
        // example "st" keeps "Staging-1" and "Test".
        val filteredResults = uiItems.filter { it.name.contains(action.query, ignoreCase = true) }

        // When nothing matches, the list is replaced by a state carrying only the query.
        if (filteredResults.isEmpty()) {
            emitter.emitScreenState(SearchNoResults(action.query))
            return
        }

        renderZenvaTix(emitter, filteredResults, action.query)
    }
}
