/*
 * Turns saved-search screen actions into screen states and one-off effects, keeping a local copy
 * of the last successfully loaded saved searches. Refresh and retry show a loading state and then
 * fetch the list through the api. Each position-based action is checked against that cached list
 * first, and out-of-range positions are silently ignored. Notification changes and deletes mark
 * the shown list as pending, call the api, and on success reload the whole list. Until a load
 * succeeds the cache is empty, so every position-based action does nothing.
 */
package app.savedsearches.mvi

import api.SavedSearchApi
import app.savedsearches.model.SavedSearchMapper
import result.Result
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import vallarel.sdk.domain.entities.savedsearch.SavedSearch

class SavedSearchesActionsHandler(
    private val c2CDataSource: SavedSearchApi
) : ActionsHandler<SavedSearchesAction, SavedSearchesScreenState, SavedSearchesEffect>() {

    /**
     * Indexed by the same positions as the UI items, since both are built from one load in
     * loadSavedSearches. Only a successful load replaces it, so a failed load keeps the old
     * entries.
     */
    private val savedSearches = mutableListOf<SavedSearch>()

    /**
     * Each action type is bound to one handler, and refresh and retry share the loader. Handlers
     * receive the base action type, so each one rechecks the subtype before reading fields.
     */
    override fun ReducerRegistry<SavedSearchesAction, SavedSearchesScreenState, SavedSearchesEffect>.configure() {

        on<SavedSearchesAction.RefreshAction>(::handleLoadSaveSearches)

        on<SavedSearchesAction.RetryAction>(::handleLoadSaveSearches)

        on<SavedSearchesAction.NotificationsChangeClickAction>(
            ::handleNotificationsChangeClick
        )

        on<SavedSearchesAction.ChangeNotificationsAction>(
            ::changeSavedSearchNotifications
        )

        on<SavedSearchesAction.SavedSearchClickAction>(
            ::handleSavedSearchClick
        )

        on<SavedSearchesAction.DeleteClickAction>(::handleDeleteClick)

        on<SavedSearchesAction.DeleteSavedSearchAction>(
            ::deleteSavedSearch
        )
    }

    private suspend fun changeSavedSearchNotifications(
        action: SavedSearchesAction,
        currentScreenState: SavedSearchesScreenState,
        emitter: Emitter<SavedSearchesScreenState, SavedSearchesEffect>,
    ) {

        // Only the showing state carries pendingRequest, so this action is dropped while loading
        // or showing the retry button.
        if (action !is SavedSearchesAction.ChangeNotificationsAction || currentScreenState !is SavedSearchesScreenState.ShowingSavedSearches) return

        if (action.position !in savedSearches.indices) {
            return
        } else {
            // The success path clears the pending flag implicitly, because the reload emits a
            // fresh showing state with pendingRequest false.
            emitter.emitScreenState(currentScreenState.copy(pendingRequest = true))

            val savedSearch = savedSearches[action.position]

            // Sends the inverse of the cached flag, not a value re-read from the server. For
            // example, cached isAlertsEnabled true sends false.
            when (c2CDataSource.setSavedSearchNotifications(
                savedSearch.id,
                !savedSearch.isAlertsEnabled
            )) {
                is Result.Success -> loadSavedSearches(
                    emitter
                )

                is Result.Failure -> {
                    emitter.emitSideEffect(SavedSearchesEffect.ChangeNotificationsFailedEffect)
                    // Restores the state captured when the handler started, with only the pending
                    // flag cleared.
                    emitter.emitScreenState(currentScreenState.copy(pendingRequest = false))
                }
            }
        }
    }

    private suspend fun deleteSavedSearch(
        action: SavedSearchesAction,
        currentScreenState: SavedSearchesScreenState,
        emitter: Emitter<SavedSearchesScreenState, SavedSearchesEffect>,
    ) {

        if (action !is SavedSearchesAction.DeleteSavedSearchAction || currentScreenState !is SavedSearchesScreenState.ShowingSavedSearches) return

        if (action.position !in savedSearches.indices) {
            return
        } else {
            emitter.emitScreenState(currentScreenState.copy(pendingRequest = true))

            val savedSearch = savedSearches[action.position]

            when (c2CDataSource.deleteSavedSearch(savedSearch.id)) {
                is Result.Success -> {
                    // Emitted before the reload, so the success effect still fires if the reload
                    // itself then fails.
                    emitter.emitSideEffect(SavedSearchesEffect.DeleteSuccessEffect)
                    loadSavedSearches(
                        emitter
                    )
                }

                is Result.Failure -> {
                    emitter.emitSideEffect(SavedSearchesEffect.DeleteFailedEffect)
                    emitter.emitScreenState(currentScreenState.copy(pendingRequest = false))
                }
            }
        }

    }

    private suspend fun handleDeleteClick(
        action: SavedSearchesAction,
        currentScreenState: SavedSearchesScreenState,
        emitter: Emitter<SavedSearchesScreenState, SavedSearchesEffect>,
    ) {

        // No state check here. It only asks for confirmation, and the later
        // DeleteSavedSearchAction rechecks the position against the cache as it stands then.
        if (action !is SavedSearchesAction.DeleteClickAction) return

        if (action.position !in savedSearches.indices) {
            return
        } else {
            emitter.emitSideEffect(
                SavedSearchesEffect.ShowDeleteConfirmationEffect(
                    action.position
                )
            )
        }
    }

    private suspend fun handleLoadSaveSearches(
        action: SavedSearchesAction,
        currentScreenState: SavedSearchesScreenState,
        emitter: Emitter<SavedSearchesScreenState, SavedSearchesEffect>,
    ) {
        if (action !is SavedSearchesAction.RefreshAction && action !is SavedSearchesAction.RetryAction) return
        // The loading state replaces any shown list first, so a pending flag in progress is
        // discarded.
        emitter.emitScreenState(SavedSearchesScreenState.LoadingSavedSearches)
        loadSavedSearches(emitter)
    }

    private suspend fun handleNotificationsChangeClick(
        action: SavedSearchesAction,
        currentScreenState: SavedSearchesScreenState,
        emitter: Emitter<SavedSearchesScreenState, SavedSearchesEffect>,
    ) {
        if (action !is SavedSearchesAction.NotificationsChangeClickAction) return

        if (action.position !in savedSearches.indices) {
            return
        } else {
            // The effect is chosen from the item's cached flag. It carries the position so that a
            // follow-up action can address the same item.
            if (savedSearches[action.position].isAlertsEnabled) {
                emitter.emitSideEffect(
                    SavedSearchesEffect.EnableNotificationsEffect(
                        action.position
                    )
                )
            } else {
                emitter.emitSideEffect(
                    SavedSearchesEffect.DisableNotificationsEffect(
                        action.position
                    )
                )
            }
        }
    }

    private suspend fun handleSavedSearchClick(
        action: SavedSearchesAction,
        currentScreenState: SavedSearchesScreenState,
        emitter: Emitter<SavedSearchesScreenState, SavedSearchesEffect>,
    ) {
        if (action !is SavedSearchesAction.SavedSearchClickAction) return

        if (action.position !in savedSearches.indices) {
            return
        } else {
            val savedSearch = savedSearches[action.position]
            // Passes the item's stored action value through unchanged.
            emitter.emitSideEffect(SavedSearchesEffect.OpenSearchEffect(savedSearch.action))
        }
    }

    private suspend fun loadSavedSearches(
        emitter: Emitter<SavedSearchesScreenState, SavedSearchesEffect>
    ) {
        when (val result = c2CDataSource.getSavedSearches()) {
            is Result.Success -> {
                // Clearing and refilling keeps the same list instance that the other handlers
                // index into.
                savedSearches.clear()
                savedSearches.addAll(result.value)

                when {
                    // An empty list only emits an effect and no new screen state, so the screen
                    // keeps whatever state came before, for example LoadingSavedSearches after a
                    // refresh.
                    savedSearches.isEmpty() -> emitter.emitSideEffect(SavedSearchesEffect.EmptyResultEffect)
                    else -> emitter.emitScreenState(
                        SavedSearchesScreenState.ShowingSavedSearches(
                            uiItems = savedSearches.map {
                                // Mapping keeps the list order, so UI item i always corresponds to
                                // cache entry i.
                                SavedSearchMapper.map(it)
                            },
                            pendingRequest = false
                        )
                    )
                }
            }

            is Result.Failure -> {
                emitter.emitSideEffect(SavedSearchesEffect.LoadFailedEffect)
                // The cache is not cleared here. Handlers that require the showing state still
                // return early while the retry button is shown.
                emitter.emitScreenState(SavedSearchesScreenState.ShowingRetryButton)
            }

        }
    }
}
