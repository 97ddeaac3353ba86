/*
 * View model whose actions handler is a SkuComparisonActionHandler built on the catalog API it
 * receives, so the handler's registered functions process dispatched actions.
 */
package app.compare.mvi

import api.SkuCatalogApi
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel

internal class SkuComparisonStore(
    private val skuComparisonDataSource: SkuCatalogApi
) : ActionsHandlerViewModel<SkuComparisonAction, SkuComparisonScreenState, SkuComparisonEffect>() {

    override fun createActionsHandler(): ActionsHandler<
            SkuComparisonAction,
            SkuComparisonScreenState,
            SkuComparisonEffect
            > = SkuComparisonActionHandler(skuComparisonDataSource)
}
