/*
 * View model store for save-for-later that builds its actions handler from the line-item API and
 * the configuration store it receives.
 */
package cart.mvi

import api.CartLineItemApi
import api.ConfigurationStore
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel

/**
 * The generics follow the input, state, effect order, so events come in and SaveForLaterAction
 * values go out as effects.
 */
internal class SaveForLaterStore(
    private val saveForLaterDataSource: CartLineItemApi,
    private val applicationConfigurationLocalDataSource: ConfigurationStore,
) : ActionsHandlerViewModel<SaveForLaterEvent, SaveForLaterScreenState, SaveForLaterAction>() {
    override fun createActionsHandler(): ActionsHandler<SaveForLaterEvent, SaveForLaterScreenState, SaveForLaterAction> =
        SaveForLaterActionsHandler(saveForLaterDataSource, applicationConfigurationLocalDataSource)
}
