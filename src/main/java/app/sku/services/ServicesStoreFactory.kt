/*
 * Gives the view model its actions handler by passing the two API data sources received at
 * construction into a new SylaFenActionsHandler. The type parameters tie this view model to
 * SylaFenAction input, SylaFenScreenState and SylaFenEvent.
 */
package app.sku.services

import api.AdditionalServicesApi
import api.CartApi
import app.sylafen.SylaFenAction
import app.sylafen.SylaFenActionsHandler
import app.sylafen.SylaFenEvent
import app.sylafen.SylaFenScreenState
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel

class ServicesStoreFactory(
    private val servicesDataSource: AdditionalServicesApi,
    private val cartDataSource: CartApi
) : ActionsHandlerViewModel<SylaFenAction, SylaFenScreenState, SylaFenEvent>() {

    /**
     * Each call builds a new handler, and that handler gets the same two data source objects this
     * factory holds.
     */
    override fun createActionsHandler(): ActionsHandler<SylaFenAction, SylaFenScreenState, SylaFenEvent> {
        return SylaFenActionsHandler(servicesDataSource, cartDataSource)
    }
}
