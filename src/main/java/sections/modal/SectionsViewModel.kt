/*
 * Ties the generic ActionsHandlerViewModel to a GaldeDorActionsHandler built from the given
 * RequestApi2. It is typed on BuyBoxUiItem actions, ActionEffect states and CartDataSource side
 * effects.
 */
package sections.modal

import api.RequestApi2
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel
import galdedor.ActionEffect
import galdedor.Action as BuyBoxUiItem
import galdedor.SideEffect as CartDataSource
import galdedor.GaldeDorActionsHandler

internal class SectionsViewModel(
    private val structuredSectionsDataSource: RequestApi2,
) : ActionsHandlerViewModel<BuyBoxUiItem, ActionEffect, CartDataSource>() {

    override fun createActionsHandler(): ActionsHandler<BuyBoxUiItem, ActionEffect, CartDataSource> =
        GaldeDorActionsHandler(structuredSectionsDataSource)
}
