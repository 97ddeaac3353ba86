package app.filters

import api.ShopApi
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel
import braroren.mvi.BraroRenAction
import braroren.mvi.BraroRenActionsHandler
import braroren.mvi.BraroRenEffect
import braroren.mvi.BraroRenScreenState

/**
 * Supplies BraroRenActionsHandler with the data source and the shared cache it reads and
 * writes.
 */
class FiltersViewModel(
    private val filtersDataSource: ShopApi,
    private val cache: FiltersCache,
) :
    ActionsHandlerViewModel<BraroRenAction, BraroRenScreenState, BraroRenEffect>() {

    override fun createActionsHandler(): ActionsHandler<BraroRenAction, BraroRenScreenState, BraroRenEffect> {
        return BraroRenActionsHandler(filtersDataSource, cache)
    }
}
