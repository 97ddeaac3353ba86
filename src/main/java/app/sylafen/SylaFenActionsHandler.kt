/*
 * Turns screen actions into API calls and emits the results as screen states and one-shot side
 * effects. configure sends each action type to one handler. Each handler checks the action type
 * and returns without doing anything if it does not match. Fetching emits LoadingEffect as a
 * screen state before the API call, then either a LoadedScreenState or an ErrorEffect. The two
 * selection handlers work only on an existing LoadedScreenState: they send a request through the
 * cart API and, on success, re-emit that state with one item's isChecked changed.
 */
package app.sylafen

import api.AdditionalServicesApi
import api.CartApi
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import app.request.AddToCartRequest
import app.ui.additionalservices.AdditionsServiceUiItem as AdditionalServicesState
import app.ui.additionalservices.toAdditionalServicesUiItem
import app.domain.util.on

class SylaFenActionsHandler(
    private val servicesDataSource: AdditionalServicesApi,
    private val cartDataSource: CartApi
) : ActionsHandler<SylaFenAction, SylaFenScreenState, SylaFenEvent>() {

    override fun ReducerRegistry<SylaFenAction, SylaFenScreenState, SylaFenEvent>.configure() {
        on<FetchServicesAction>(::fetchAndRenderServices)
        on<CloseBottomSheetAction>(::closeBottomSheet)
        on<SetServiceCheckedAction>(::setServiceAsChecked)
        on<SetServiceUncheckedAction>(::setServiceAsUnChecked)
        // Both result actions go to one handler, which branches on the concrete type itself.
        on<ServicesErrorAction>(::handleAction)
        on<ServicesLoadedAction>(::handleAction)
    }

    private suspend fun closeBottomSheet(
        action: SylaFenAction,
        currentScreenState: SylaFenScreenState?,
        effectsEmitter: Emitter<SylaFenScreenState, SylaFenEvent>
    ) {
        // Handlers receive the base SylaFenAction type, so this check gives the smart cast and
        // ignores any other action.
        if (action !is CloseBottomSheetAction) return
        effectsEmitter.emitSideEffect(CloseBottomSheetEffect)
    }

    private suspend fun fetchAndRenderServices(
        action: SylaFenAction,
        currentScreenState: SylaFenScreenState?,
        effectsEmitter: Emitter<SylaFenScreenState, SylaFenEvent>
    ) {
        if (action !is FetchServicesAction) return

        // The loading state is emitted before the suspending call, so it is visible for as long as
        // the request runs.
        effectsEmitter.emitScreenState(LoadingEffect)
        servicesDataSource.getAdditionalServices(action.url).on(
            success = { services ->
                effectsEmitter.emitScreenState(LoadedScreenState(services.toAdditionalServicesUiItem()))
            },
            failure = { error -> effectsEmitter.emitSideEffect(ErrorEffect(error)) }
        )
    }

    private suspend fun handleAction(
        action: SylaFenAction,
        currentScreenState: SylaFenScreenState?,
        effectsEmitter: Emitter<SylaFenScreenState, SylaFenEvent>
    ) {
        // For ServicesLoadedAction the two effects are emitted in order: first ShowErrorEffect,
        // then CloseBottomSheetEffect. Any other action type is ignored.
        when (action) {
            is ServicesLoadedAction -> effectsEmitter.emitSideEffect(ShowErrorEffect(action.error))
                .also { effectsEmitter.emitSideEffect(CloseBottomSheetEffect) }
            is ServicesErrorAction -> effectsEmitter.emitSideEffect(ShowErrorEffect(action.error))
            else -> return
        }
    }

    private suspend fun setServiceAsChecked(
        action: SylaFenAction,
        currentScreenState: SylaFenScreenState?,
        effectsEmitter: Emitter<SylaFenScreenState, SylaFenEvent>
    ) {
        // When the screen is not yet loaded (null or any other state), the action is dropped and
        // no request is sent, because there is no item list to update.
        if (action !is SetServiceCheckedAction || currentScreenState !is LoadedScreenState) return
        val request = buildSelectionRequest(action.serviceId, action.lineItemId, true)
        cartDataSource.clearCart(request).on(
            success = {
                currentScreenState.servicesState.updateServiceSelection(action.serviceId, true).let {
                    effectsEmitter.emitScreenState(LoadedScreenState(it))
                    // The new state is emitted before the effect, so handlers of the effect see
                    // the updated selection.
                    effectsEmitter.emitSideEffect(ServiceCheckedEffect)
                }

            }, failure = {
                effectsEmitter.emitSideEffect(ErrorEffect(it))
            }
        )
    }

    private suspend fun setServiceAsUnChecked(
        action: SylaFenAction,
        currentScreenState: SylaFenScreenState?,
        effectsEmitter: Emitter<SylaFenScreenState, SylaFenEvent>
    ) {
        // Same guard as the checked path: no request is sent unless a loaded state exists.
        if (action !is SetServiceUncheckedAction || currentScreenState !is LoadedScreenState) return
        val request = buildSelectionRequest(action.serviceId, action.lineItemId, false)
        cartDataSource.clearCart(request).on(
            success = {
                currentScreenState.servicesState.updateServiceSelection(action.serviceId, false).let {
                    effectsEmitter.emitScreenState(LoadedScreenState(it))
                    effectsEmitter.emitSideEffect(ServiceUncheckedEffect)
                }

            }, failure = {
                effectsEmitter.emitSideEffect(ErrorEffect(it))
            }
        )
    }

    /**
     * The status map holds exactly one entry. For example, id 7, lineItemId 3 and isChecked false
     * give lineItemId 3 and statuses {7=false}.
     */
    private fun buildSelectionRequest(
        id: Long,
        lineItemId: Long,
        isChecked: Boolean
    ) = AddToCartRequest.AddToCartRequestBuilder()
        .withLineItemId(lineItemId)
        .withStatuses(hashMapOf(id to isChecked))
        .build()

    /**
     * Returns a new state and leaves the receiver unchanged. Every item whose id matches is
     * updated. If no item matches, the list stays the same, but callers still emit it as a new
     * LoadedScreenState.
     */
    private fun AdditionalServicesState.updateServiceSelection(serviceId: Long, status: Boolean) =
        copy(servicesUiItem = servicesUiItem.map {
            if (it.id == serviceId) it.copy(isChecked = status) else it
        })

}
