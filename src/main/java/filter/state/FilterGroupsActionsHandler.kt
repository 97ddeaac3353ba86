/*
 * Handles the filter screen's actions by emitting screen states and side effects. A Load emits a
 * loading state, then builds a FilterQuery from the action's URL, its price and custom range
 * bounds, and the expansion states held in the FiltersStateStore. It fetches with that query and
 * emits either an error state or the content. Expansion changes are written only to the store, so
 * the next Load sends them. Submit emits the store's current filtersSnapshot, which a successful
 * load sets from the response.
 */
package filter.state

import api.ShopApi
import app.filters.state.FiltersStateStore
import app.request.FilterQuery
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import result.Failure
import result.Success
import vallarel.sdk.action.ApplyFiltersAction
import vallarel.sdk.router.RouteKey

class FilterGroupsActionsHandler(
        private val filtersDataSource: ShopApi,
        private val cache: FiltersStateStore
) : ActionsHandler<FilterGroupsAction, FilterGroupsScreenState, FilterGroupsEffect>() {
    override fun ReducerRegistry<FilterGroupsAction, FilterGroupsScreenState, FilterGroupsEffect>.configure() {
        on<Load>(::load)
        on<Submit>(::submit)
        on<Navigate>(::navigation)
        // This only updates the store and emits nothing, so the screen stays as it is until the
        // next Load sends these states.
        on<ExpansionStateChange> { action, _, _ ->
            cache.putState(action.filterGroupId, action.newState)
        }
    }

    private suspend fun load(
            action: FilterGroupsAction,
            state: FilterGroupsScreenState,
            emitter: Emitter<FilterGroupsScreenState, FilterGroupsEffect>
    ) {
        // This unchecked cast is safe only because load is registered for Load alone; any other
        // action would throw ClassCastException.
        action as Load
        emitter.emitScreenState(LoadingState)

        val request = FilterQuery.Builder(action.url)
                .priceMin(action.minPrice)
                .priceMax(action.maxPrice)
                .putCustomRangeMax(action.customMaxFilter?.id, action.customMaxFilter?.value)
                .putCustomRangeMin(action.customMinFilter?.id, action.customMinFilter?.value)
                .states(cache.states)
                .build() as FilterQuery

        when (val res = filtersDataSource.fetchShopPolicies(request)) {
            is Failure -> emitter.emitScreenState(ErrorState(res.error))
            is Success -> {
                val (filterGroups, title, extras) = res.value
                // check throws IllegalStateException when a Success has no extras. In that case no
                // ShowingContent or ErrorState is emitted here, and LoadingState is the last state
                // emitted.
                check(extras != null) { "FilterGroupsExtras is missing" }

                cache.withSnapshot(extras.filtersSnapshot)

                // The bottom bar shows if either button exists. For example, a clear button with a
                // null submitButton still gives true.
                emitter.emitScreenState(
                        ShowingContent(
                                isTitleVisible = title != null,
                                title = title,
                                totalResults = extras.totalResults,
                                filterGroups = filterGroups,
                                isBottomBarVisible = (extras.submitButton != null || extras.clearButton != null),
                                submitButton = extras.submitButton,
                                clearButton = extras.clearButton
                        )
                )
            }
        }
    }

    private suspend fun navigation(
            action: FilterGroupsAction,
            state: FilterGroupsScreenState,
            emitter: Emitter<FilterGroupsScreenState, FilterGroupsEffect>
    ) {
        val filtersAction = (action as Navigate).action
        // Action kinds other than these two emit nothing. ApplyFiltersAction supplies its own
        // snapshot and a null submit action.
        if (filtersAction is ApplyFiltersAction) {
            emitter.emitSideEffect(SubmitFilters(filtersAction.filtersSnapshot, null))
        } else if (filtersAction is RouteKey) {
            emitter.emitSideEffect(NavigateEffect(filtersAction))
        }
    }

    private suspend fun submit(
            action: FilterGroupsAction,
            state: FilterGroupsScreenState,
            emitter: Emitter<FilterGroupsScreenState, FilterGroupsEffect>
    ) {
        action as Submit
        // Unlike navigation, the snapshot comes from the store and is paired with the Submit's own
        // action.
        emitter.emitSideEffect(SubmitFilters(cache.filtersSnapshot, action.action))
    }
}
