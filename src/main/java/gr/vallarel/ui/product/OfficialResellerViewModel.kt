/*
 * Supplies the MVI base class with its actions handler. createActionsHandler returns a new
 * OfficialResellerActionsHandler built around the injected ResellerApi. The view model keeps no
 * other state of its own.
 */
package gr.vallarel.ui.product

import api.ResellerApi
import app.product.reseller.OfficialResellerAction
import app.product.reseller.OfficialResellerActionsHandler
import app.product.reseller.OfficialResellerEvent
import app.product.reseller.OfficialResellerScreenState
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel

/**
 * View model for the platform's Official Reseller widget.
 */
class OfficialResellerViewModel(
    private val shopDataSource: ResellerApi,
) : ActionsHandlerViewModel<OfficialResellerAction, OfficialResellerScreenState, OfficialResellerEvent>() {

    override fun createActionsHandler(): ActionsHandler<OfficialResellerAction, OfficialResellerScreenState, OfficialResellerEvent> =
        OfficialResellerActionsHandler(shopDataSource)
}
