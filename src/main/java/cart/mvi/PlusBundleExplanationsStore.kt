/*
 * View model store for the Plus bundle explanations screen. It creates the actions handler and
 * passes it the cart API used for totals.
 */
package cart.mvi

import api.CartApi
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel

internal class PlusBundleExplanationsStore(private val cartDataSource: CartApi) :
    ActionsHandlerViewModel<PlusBundleExplanationsAction, PlusBundleExplanationsScreenState, PlusBundleExplanationsEffect>() {
    /**
     * Each call builds a new handler that shares this store's cart API.
     */
    override fun createActionsHandler(): ActionsHandler<PlusBundleExplanationsAction, PlusBundleExplanationsScreenState, PlusBundleExplanationsEffect> =
        PlusBundleExplanationsActionsHandler(cartDataSource)
}
