/*
 * A view model that gives the filter screen its action handler. Each time the base class asks for
 * one, it builds a FilterGroupsActionsHandler from the shop API and the shared filter state store.
 */
package app.filters.state

import api.ShopApi
import filter.state.FilterAction
import filter.state.FilterGroupsActionsHandler
import filter.state.FilterGroupsScreenState as FilterScreenState
import filter.state.FilterGroupsEffect as FilterSideEffect
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel

class FiltersInteractorFactory(
    private val filtersDataSource: ShopApi,
    private val cache: FiltersStateStore,
) : ActionsHandlerViewModel<FilterAction, FilterScreenState, FilterSideEffect>() {

    override fun createActionsHandler(): ActionsHandler<FilterAction, FilterScreenState, FilterSideEffect> {
        return FilterGroupsActionsHandler(filtersDataSource, cache)
    }
}
