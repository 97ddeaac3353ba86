/*
 * Routes comparison actions to three handler functions, each turning one action into either new
 * screen state or a side effect. An opened action builds a ContentSectionComparison from its id
 * and counter and emits it wrapped in ComparisonScreenState. A screen request emits a navigation
 * effect. A clear request calls the catalog API and emits ComparisonCleared only when the call
 * returns Success. What each handler emits depends only on the action and, for clearing, on the
 * API result.
 */
package app.compare.mvi

import api.SkuCatalogApi
import app.domain.util.ResultWrapper
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import result.Success
import vallarel.sdk.domain.entities.section.ContentSectionComparison

internal class SkuComparisonActionHandler(
    private val skuComparisonDataSource: SkuCatalogApi
) : ActionsHandler<SkuComparisonAction, SkuComparisonScreenState, SkuComparisonEffect>() {

    override fun ReducerRegistry<
            SkuComparisonAction,
            SkuComparisonScreenState,
            SkuComparisonEffect
            >.configure() {
        on<ComparisonScreenOpened>(::handleComparisonScreenOpened)
        on<ComparisonScreenRequested>(::handleComparisonScreenRequested)
        on<ClearCategoryFromComparisonRequested>(::handleClearComparisonRequested)
    }

    private suspend fun handleClearComparisonRequested(
        action: SkuComparisonAction,
        state: SkuComparisonScreenState,
        emitter: Emitter<SkuComparisonScreenState, SkuComparisonEffect>
    ) {
        // Each handler takes the base action type to match the registry's signature, so it narrows
        // with a type check and returns early on any other action.
        if (action !is ClearCategoryFromComparisonRequested) return
        val clearResponse = skuComparisonDataSource.fetchCategorySkus(action.categoryId)
        // Any result other than Success ends the handler without emitting an effect.
        if (clearResponse is Success) {
            emitter.emitSideEffect(ComparisonCleared)
        }
        // The wrapper is built but not used further.
        ResultWrapper(clearResponse)
    }

    private suspend fun handleComparisonScreenOpened(
        action: SkuComparisonAction,
        state: SkuComparisonScreenState,
        emitter: Emitter<SkuComparisonScreenState, SkuComparisonEffect>
    ) {
        if (action !is ComparisonScreenOpened) return
        // The counter is passed through unchanged as the second constructor argument, after the
        // category id.
        emitter.emitScreenState(
            ComparisonScreenState(
                ContentSectionComparison(action.categoryId, action.counter)
            )
        )
    }

    private suspend fun handleComparisonScreenRequested(
        action: SkuComparisonAction,
        state: SkuComparisonScreenState,
        emitter: Emitter<SkuComparisonScreenState, SkuComparisonEffect>
    ) {
        if (action !is ComparisonScreenRequested) return
        emitter.emitSideEffect(
            NavigateToComparisonScreen(categoryId = action.categoryId)
        )
    }
}
