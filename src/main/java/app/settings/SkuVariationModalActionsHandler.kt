/*
 * Turns modal actions into screen states and one-shot events. A load request emits Loading,
 * fetches variations through SkuApi using a SizesUseCase built from the action, then emits Data or
 * an error event. Selecting a variant only works once Data is present: it looks the variant up in
 * the first variation and emits a navigation event, and otherwise does nothing.
 */
package app.settings

import api.SkuApi
import result.Failure
import result.Success
import app.request.SizesUseCase
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry

class SkuVariationModalActionsHandler(
    private val dataSource: SkuApi
) : ActionsHandler<SkuVariationModalAction, SkuVariationModalState, SkuVariationModalEvent>() {

    override fun ReducerRegistry<SkuVariationModalAction, SkuVariationModalState, SkuVariationModalEvent>.configure() {
        on<SkuVariationModalAction.LoadSkuVariationsRequested>(
            { action, state, emitter -> handleLoadSkuVariations(action, state, emitter) })
        on<SkuVariationModalAction.SkuVariantSelected>(
            { action, state, emitter -> handleSkuVariantSelected(action, state, emitter) })
    }

    private suspend fun handleLoadSkuVariations(
        action: SkuVariationModalAction,
        state: SkuVariationModalState,
        emitter: Emitter<SkuVariationModalState, SkuVariationModalEvent>
    ) {
        // Smart-casts the action so its fields can be read; any other action type would throw
        // ClassCastException here.
        action as SkuVariationModalAction.LoadSkuVariationsRequested

        val useCase = SizesUseCase.Builder()
            .entityId(action.skuId)
            .skuContext(action.skuContext)
            .sizes(action.sizes)
            .build()

        // Loading is emitted before the fetch, so any earlier Data is replaced while the request
        // runs.
        emitter.emitScreenState(SkuVariationModalState.Loading)

        val result = dataSource.fetchSkuVariations(useCase!!)

        if (result is Success) {
            // Keeps only the variation whose id equals skuVariationIdToShow; for example, ids [4,
            // 7] with id 7 leave one entry, and no match gives empty Data with a null title.
            val skuVariations = result.value.filter { skuVariation ->
                skuVariation.id == action.skuVariationIdToShow
            }
            val skuVariation = skuVariations.firstOrNull()
            emitter.emitScreenState(
                SkuVariationModalState.Data(
                    skuVariations,
                    title = skuVariation?.title?.text?.value
                )
            )
        } else if (result is Failure) {
            // On failure only the error event is sent and state stays Loading; a null message
            // becomes an empty string.
            emitter.emitSideEffect(SkuVariationModalEvent.ShowError(result.error.message ?: ""))
        }
    }

    private suspend fun handleSkuVariantSelected(
        action: SkuVariationModalAction,
        state: SkuVariationModalState,
        emitter: Emitter<SkuVariationModalState, SkuVariationModalEvent>
    ) {
        action as SkuVariationModalAction.SkuVariantSelected
        // In Data this first entry is the variation kept by the id filter; in Loading, or if the
        // variant id is unknown, the handler returns without an event.
        val skuVariation = (state as? SkuVariationModalState.Data)
            ?.variations
            ?.first()
            ?: return
        val selectedVariant = skuVariation.variants.find { it.id == action.variantId } ?: return

        emitter.emitSideEffect(
            SkuVariationModalEvent.NavigateToSkuDetails(
                selectedVariant,
                skuVariationTitle = skuVariation.title?.text?.value
            )
        )
    }
}
