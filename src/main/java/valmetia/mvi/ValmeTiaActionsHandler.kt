/*
 * Drives the delivery-slot picker by binding each of four action types to a handler that reads the
 * current screen state and emits a new state or side effect. Fetching calls the cart API with the
 * constructor's terms and flattens the returned groups into header and slot rows. A selection
 * rewrites the selected flags, and submitting sends the selected slot id back with the same terms.
 * Any API failure becomes a ValmeTiaErrorState. Selection and submit only act on a
 * ValmeTiaLoadedState, so a successful fetch must come before them.
 */
package valmetia.mvi

import api.CartApi
import app.request.DeliverySlotTermsUseCase
import app.request.DeliveryTermsUseCase
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import gr.vallarel.ui.common.bottomsheet.valmetia.presentation.DeliverySlotHeaderItem
import gr.vallarel.ui.common.bottomsheet.valmetia.presentation.DeliverySlotItem
import gr.vallarel.ui.common.bottomsheet.valmetia.presentation.ValmeTiaItem
import result.Failure
import result.Success
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotGroup
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotTerm

/**
 * The same terms list goes into both the fetch request and the save request.
 */
internal class ValmeTiaActionsHandler(
    private val terms: List<DeliverySlotTerm>,
    private val cartDataSource: CartApi,
) : ActionsHandler<ValmeTiaAction, ValmeTiaScreenState, ValmeTiaEffect>() {

    /**
     * Binds each action class to exactly one handler method, which receives the action, the
     * current state and an emitter.
     */
    override fun ReducerRegistry<ValmeTiaAction, ValmeTiaScreenState, ValmeTiaEffect>.configure() {
        on<FetchDeliverySlotsAction>(::fetchAndRender)
        on<RenderAction>(::render)
        on<UserSelectedDeliverySlot>(::updateUserSelection)
        on<SubmitAction>(::submit)
    }

    /**
     * Each group becomes its header followed by its slots in their original order. For example,
     * group A with two slots and group B with one give the rows [A, slot, slot, B, slot]. A group
     * without slots still yields a lone header, and isAvailable becomes the row's isEnabled flag.
     */
    private fun toPickerItems(groups: List<DeliverySlotGroup>): List<ValmeTiaItem> =
        groups.flatMap { group ->
            buildList<ValmeTiaItem> {
                add(DeliverySlotHeaderItem(label = group.name))
                addAll(
                    group.deliverySlots.map { slot ->
                        DeliverySlotItem(
                            id = slot.id,
                            label = slot.label,
                            isSelected = slot.isSelected,
                            isEnabled = slot.isAvailable,
                            shippingCostLabel = slot.shippingCostLabel,
                        )
                    },
                )
            }
        }

    private suspend fun fetchAndRender(
        action: ValmeTiaAction?,
        currentScreenState: ValmeTiaScreenState?,
        emitter: Emitter<ValmeTiaScreenState, ValmeTiaEffect>,
    ) {
        // Builds a new loaded state purely from the server data, so any selection made locally is
        // replaced by the server's isSelected flags.
        when (val result = cartDataSource.getDeliveryTerms(DeliveryTermsUseCase(terms))) {
            is Success -> emitter.emitScreenState(ValmeTiaLoadedState(items = toPickerItems(result.value)))

            is Failure -> emitter.emitScreenState(
                ValmeTiaErrorState(result.error),
            )
        }
    }

    private suspend fun render(
        action: ValmeTiaAction?,
        currentScreenState: ValmeTiaScreenState?,
        emitter: Emitter<ValmeTiaScreenState, ValmeTiaEffect>,
    ) {
        // When there is no state yet (null), nothing is emitted.
        currentScreenState?.let { state ->
            emitter.emitScreenState(state)
        }
    }

    private suspend fun submit(
        action: ValmeTiaAction?,
        currentScreenState: ValmeTiaScreenState?,
        emitter: Emitter<ValmeTiaScreenState, ValmeTiaEffect>,
    ) {
        // In an error, empty or missing state, submit does nothing.
        val state = currentScreenState as? ValmeTiaLoadedState ?: return
        // If several slots are flagged as selected, the first one in list order wins.
        val selectedSlot = state.items.filterIsInstance<DeliverySlotItem>().firstOrNull { it.isSelected }

        // Without a selection, no request is sent and no effect is emitted, so the sheet stays
        // open.
        if (selectedSlot == null) return

        // Sends the wrapped value of the slot id, not the id object itself.
        val result = cartDataSource.saveDeliverySlotSelection(
            useCase = DeliverySlotTermsUseCase(
                deliverySlotId = selectedSlot.id.value,
                terms = terms,
            ),
        )

        // On success, only the dismiss effect is emitted and the state stays unchanged. A failure
        // swaps the loaded list for an error state, so later selections and submits return early
        // until a new loaded state arrives.
        when (result) {
            is Success -> emitter.emitSideEffect(DismissEvent)
            is Failure -> emitter.emitScreenState(ValmeTiaErrorState(result.error))
        }
    }

    private suspend fun updateUserSelection(
        action: ValmeTiaAction?,
        currentScreenState: ValmeTiaScreenState?,
        emitter: Emitter<ValmeTiaScreenState, ValmeTiaEffect>,
    ) {
        // This cast relies on configure binding the method only to UserSelectedDeliverySlot; any
        // other action would throw ClassCastException here.
        val selectedSlot = (action as UserSelectedDeliverySlot).slot
        // Taps that arrive before the slots have loaded are ignored.
        if (currentScreenState !is ValmeTiaLoadedState) return
        emitter.emitScreenState(
            ValmeTiaLoadedState(
                items = currentScreenState.items.map { item ->
                    if (item is DeliverySlotItem) {
                        // This gives radio-button behaviour by comparing ids. With rows [H, s1
                        // selected, s2], tapping s2 yields s1 unselected and s2 selected.
                        item.copy(isSelected = item.id == selectedSlot.id)
                    } else {
                        // Header rows pass through untouched.
                        item
                    }
                },
            ),
        )
    }
}
