/*
 * Sends each screen action to a suspend handler that either fills or reads the shared filters
 * cache, then emits screen states or one-off effects. Load fetches shop info, stores the snapshot,
 * segments and URL in the cache, and then shows content. Search, Submit and Back later read those
 * cached values back.
 */
package braroren.mvi

import api.ShopApi
import app.filters.FiltersCache
import gr.vallarel.ui.filters.more.formattedList
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import result.Failure
import result.Success

class BraroRenActionsHandler(
    private val filtersDataSource: ShopApi,
    private val cache: FiltersCache,
) : ActionsHandler<BraroRenAction, BraroRenScreenState, BraroRenEffect>() {

    /**
     * Each action type gets one handler. Each handler's unchecked cast of its action holds because
     * the handler is registered under that exact type.
     */
    override fun ReducerRegistry<BraroRenAction, BraroRenScreenState, BraroRenEffect>.configure() {
        on<Load>(::load)
        on<Search>(::search)
        on<Submit>(::submit)
        on<Back>(::back)
    }

    private suspend fun back(
        action: BraroRenAction,
        state: BraroRenScreenState,
        emitter: Emitter<BraroRenScreenState, BraroRenEffect>
    ) {
        action as Back
        // A device back press sets enableBackNavigation to false. Any other Back sets it to true.
        val navigationChanged = !action.isDeviceBackPress
        val url = cache.getUrl()
        emitter.emitSideEffect(ExitWithFilterGroupsSync(url, navigationChanged))
    }

    private suspend fun load(
        action: BraroRenAction,
        state: BraroRenScreenState,
        emitter: Emitter<BraroRenScreenState, BraroRenEffect>
    ) {
        action as Load
        // The loading state is emitted before the suspending fetch, so it is replaced by either
        // the error or the content state.
        emitter.emitScreenState(ShowingLoading)
        val response = filtersDataSource.fetchShopInfo(action.url)
        when (response) {
            is Failure -> emitter.emitScreenState(ShowingError(response.error))
            is Success -> {
                val data = response.value
                // If extras are missing, this throws an IllegalStateException instead of emitting
                // ShowingError.
                val extras = data.extras ?: error("FilterSegmentExtras is missing")
                val segments = data.formattedList()
                // The cache is filled before content is emitted, so a later Search or Submit reads
                // this response's segments and snapshot.
                cache.setFiltersSnapshot(extras.filtersSnapshot)
                    .setSegments(segments)
                    .setUrl(extras.url)

                // The query passed with Load filters the segments at once; a null or blank query
                // keeps all of them. The bottom bar is shown only when a submit button exists.
                emitter.emitScreenState(
                    ShowingContent(
                        segments = segments.garleTor(action.query),
                        title = data.title,
                        type = data.type,
                        totalResults = extras.totalResults,
                        pills = data.pills,
                        isSearchVisible = data.searchVisible,
                        isBottomBarVisible = extras.submitButton != null,
                        submitButton = extras.submitButton
                    )
                )
            }
        }
    }

    private suspend fun search(
        action: BraroRenAction,
        state: BraroRenScreenState,
        emitter: Emitter<BraroRenScreenState, BraroRenEffect>
    ) {
        action as Search
        // Search is ignored until content is shown. It always filters the full cached segments,
        // not the list currently on screen.
        if (state !is ContentScreenState) return
        val segments = cache.getSegments()
        emitter.emitScreenState(ShowingItems(segments.garleTor(action.query)))
    }

    private suspend fun submit(
        action: BraroRenAction,
        state: BraroRenScreenState,
        emitter: Emitter<BraroRenScreenState, BraroRenEffect>
    ) {
        action as Submit
        // Submit emits the filters snapshot that the last successful Load stored.
        emitter.emitSideEffect(FiltersApplied(cache.getFiltersSnapshot()))
    }
}
