package favorite.ui

import androidx.lifecycle.Lifecycle
import api.UrlRedirectApi
import app.ui.EventLogger
import favorites.actions.FavoriteItemsActionHandler
import favorites.actions.FavoriteItemsActions
import favorites.actions.FavoriteItemsScreenState
import kotlinx.coroutines.flow.FlowCollector
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel

/**
 * The favourite buttons' store: toggles go through the item's url and into the shared cache, and
 * the buttons follow the cache from the start.
 */
class FavoriteItemsViewModel(
    private val favoritesCache: FavoritesCache,
    private val urlRedirectApi: UrlRedirectApi,
    private val eventLogger: EventLogger,
) : ActionsHandlerViewModel<FavoriteItemsActions, FavoriteItemsScreenState, Any>() {

    init {
        handle(FavoriteItemsActions.CacheUpdatesListenerRegistered)
    }

    override fun createActionsHandler(): ActionsHandler<FavoriteItemsActions, FavoriteItemsScreenState, Any> =
        FavoriteItemsActionHandler(favoritesCache, urlRedirectApi, eventLogger)

    fun collectState(lifecycle: Lifecycle, collector: FlowCollector<FavoriteItemsScreenState>) =
        collectScreenStates(lifecycle, collector)

    fun dispatch(action: FavoriteItemsActions) {
        handle(action)
    }
}
