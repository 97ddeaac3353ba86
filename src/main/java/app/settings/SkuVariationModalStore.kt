/*
 * ViewModel for the modal that supplies its actions handler, handing over the same SkuApi so every
 * variation fetch goes through it.
 */
package app.settings

import api.SkuApi
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel

class SkuVariationModalStore(
    private val dataSource: SkuApi
) : ActionsHandlerViewModel<SkuVariationModalAction, SkuVariationModalState, SkuVariationModalEvent>() {
    override fun createActionsHandler(): ActionsHandler<SkuVariationModalAction, SkuVariationModalState, SkuVariationModalEvent> =
        SkuVariationModalActionsHandler(dataSource)
}
