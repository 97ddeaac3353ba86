/*
 * Handles the favorites screen's actions by sending each one to a suspend handler, and all of
 * these handlers read from or write to one shared FavoritesCache. A status request merges one
 * item's flag into the favorites map and emits that map as the new screen state. Registering the
 * listener makes every value of the cache's status flow into screen state. A toggle calls the
 * tracking API and passes a block to onSuccess that writes the flipped flag to the cache, and it
 * emits no state itself.
 */
package favorites.actions

import api.UrlRedirectApi
import app.domain.util.onSuccess
import app.ui.EventLogger
import favorite.ui.FavoritesCache
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import java.util.concurrent.atomic.AtomicBoolean
import result.Failure
import result.Success

class FavoriteItemsActionHandler(
    private val favoritesCache: FavoritesCache,
    private val fireAndForgetDataSource: UrlRedirectApi,
    private val applicationLogger: EventLogger,
) : ActionsHandler<
    FavoriteItemsActions,
    FavoriteItemsScreenState,
    Any,
    >() {
    /**
     * Binds each action subtype to its handler, and each handler gets the action as the base type
     * and casts it back.
     */
    override fun ReducerRegistry<FavoriteItemsActions, FavoriteItemsScreenState, Any>.configure() {
        on<FavoriteItemsActions.FavoriteToggled>(::toggleFavorite)
        on<FavoriteItemsActions.FavoriteStatusRequested>(::checkFavoriteStatus)
        // This should never be triggered more than once.
        // Even if it does, it wouldn't make any difference while the cache is already being listened to.
        on<FavoriteItemsActions.CacheUpdatesListenerRegistered>(::listenForCacheUpdates)
    }

    /**
     * Stays set while listenForCacheUpdates is collecting the cache, so a repeated registration
     * returns at once and does not start a second collector.
     */
    private val listening = AtomicBoolean(false)

    private suspend fun checkFavoriteStatus(
        action: FavoriteItemsActions,
        state: FavoriteItemsScreenState,
        emitter: Emitter<FavoriteItemsScreenState, Any>,
    ) {
        action as FavoriteItemsActions.FavoriteStatusRequested
        // Uses the map already on screen when the state holds one, and otherwise the cache's
        // current map.
        val allFavoriteItems =
            (state as? FavoriteItemsScreenState.ShowingCurrentStateOfAllFavoriteButtons)
                ?.favoriteStatus
                ?: favoritesCache.statusFlow.value
        // A flag already in the map wins over the item's own isFavorite: with {1=true}, item 1
        // marked false stays true, while a new item 2 marked false is added as false.
        val currentStatus =
            allFavoriteItems[action.favoriteItem.itemId]
                ?: action.favoriteItem.isFavorite
        val newState =
            allFavoriteItems + (action.favoriteItem.itemId to currentStatus)

        emitter.emitScreenState(
            FavoriteItemsScreenState.ShowingCurrentStateOfAllFavoriteButtons(favoriteStatus = newState),
        )
    }

    private suspend fun listenForCacheUpdates(
        action: FavoriteItemsActions,
        state: FavoriteItemsScreenState,
        emitter: Emitter<FavoriteItemsScreenState, Any>,
    ) = coroutineScope {
        if (listening.get()) return@coroutineScope
        listening.set(true)
        favoritesCache.statusFlow
            .collectLatest { cacheStatus ->
                emitter.emitScreenState(
                    FavoriteItemsScreenState.ShowingCurrentStateOfAllFavoriteButtons(favoriteStatus = cacheStatus),
                )
            }
        // Clears the flag once collection ends, so a later registration can listen again.
        listening.set(false)
    }

    private suspend fun toggleFavorite(
        action: FavoriteItemsActions,
        state: FavoriteItemsScreenState,
        emitter: Emitter<FavoriteItemsScreenState, Any>,
    ) {
        action as FavoriteItemsActions.FavoriteToggled

        // Removing a favorite is tracked as a view and adding one as a click, both on the action's
        // URL.
        val fireAndForget =
            when (action.currentIsFavorite) {
                true -> fireAndForgetDataSource.trackUrlView(action.url)
                else -> fireAndForgetDataSource.trackUrlClick(action.url)
            }.onSuccess {
                // Writes the opposite of currentIsFavorite, so the action must carry the flag as
                // it was before the tap.
                favoritesCache.setFavorite(action.id, !action.currentIsFavorite)
            }

        // A failure is only logged, and neither outcome emits a screen state here.
        when (fireAndForget) {
            is Failure -> applicationLogger.logThrowable(fireAndForget.error)
            is Success -> Unit
        }
    }
}
