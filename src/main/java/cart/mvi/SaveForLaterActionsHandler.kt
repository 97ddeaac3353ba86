package cart.mvi

import api.CartLineItemApi
import api.ConfigurationStore
import app.cart.savedforlater.SaveForLaterUiItem
import app.cart.savedforlater.SaveForLaterUiItem.Companion.fromSavedLineItem
import app.domain.util.DataSensitivity
import app.fragment.CurrencyFormatter
import app.request.AddToCartRequest
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import result.Failure
import result.Success

class SaveForLaterActionsHandler(
    private val saveForLaterDataSource: CartLineItemApi,
    applicationConfigurationLocalDataSource: ConfigurationStore
) : ActionsHandler<SaveForLaterEvent, SaveForLaterScreenState, SaveForLaterAction>() {

    /**
     * The formatter is built once from the currency configured at construction; a later currency
     * change is not picked up by this handler.
     */
    private val configuration = CurrencyFormatter.forCurrency(applicationConfigurationLocalDataSource.applicationConfiguration.currency)

    override fun ReducerRegistry<SaveForLaterEvent, SaveForLaterScreenState, SaveForLaterAction>.configure() {
        apply {
            on<ModalOpened> { _, _, emitter -> onModalOpened(emitter) }
            on<AddToCartClicked> { event, state, emitter -> onAddToCartClicked(state, event, emitter) }
            on<DeleteClicked> { event, state, emitter -> onDeleteClicked(state, event, emitter) }
            on<CardClicked> { event, _, emitter -> onCardClicked(event, emitter) }
            on<DismissModalClicked> { _, _, emitter -> onEmptyListShown(emitter) }
            on<CheckRefresh> { _, state, emitter -> onModalClosed(state as? ShowingItemsList, emitter) }
        }
    }

    private suspend fun onAddToCartClicked(
        state: SaveForLaterScreenState,
        action: AddToCartClicked,
        emitter: Emitter<SaveForLaterScreenState, SaveForLaterAction>
    ) {
        val request = AddToCartRequest.AddToCartRequestBuilder()
            .entityId(action.item.id)
            .build()

        when (val result = saveForLaterDataSource.restoreItem(request)) {
            is Success -> {
                emitter.emitSideEffect(ShowSuccessAdded)
                updateListItems(state as? ShowingItemsList, action.item, emitter)
            }
            is Failure -> emitter.emitSideEffect(ShowError)
        }
    }

    private suspend fun onCardClicked(
        action: CardClicked,
        emitter: Emitter<SaveForLaterScreenState, SaveForLaterAction>
    ) {
        // Sensitive items get HandleSensitiveCategorySku instead of OpenSavedLineItem, so their item data is not
        // carried in that effect.
        val navigateAction = when (action.item.contentType) {
            DataSensitivity.SENSITIVE -> HandleSensitiveCategorySku
            else -> OpenSavedLineItem(action.item)
        }
        emitter.emitSideEffect(navigateAction)
    }

    private suspend fun onModalClosed(
        state: ShowingItemsList?, emitter: Emitter<SaveForLaterScreenState, SaveForLaterAction>
    ) {
        if (state?.hasItemsChanged == true) {
            emitter.emitSideEffect(RefreshCart)
        }
    }

    private suspend fun onDeleteClicked(
        state: SaveForLaterScreenState,
        action: DeleteClicked,
        emitter: Emitter<SaveForLaterScreenState, SaveForLaterAction>
    ) {
        val request = AddToCartRequest.AddToCartRequestBuilder()
            .entityId(action.item.id)
            .build()

        when (val result = saveForLaterDataSource.deleteItem(request)) {
            is Failure -> emitter.emitSideEffect(ShowError)
            is Success -> {
                // The ShowSuccessDeleted effect is skipped when the call succeeds but returns no
                // id; the item is still removed from the list.
                result.value?.let {
                    emitter.emitSideEffect(ShowSuccessDeleted(it))
                }
                updateListItems(state as? ShowingItemsList, action.item, emitter)
            }
        }
    }

    private suspend fun onModalOpened(
        emitter: Emitter<SaveForLaterScreenState, SaveForLaterAction>
    ) {
        when (val result = saveForLaterDataSource.fetchItems()) {
            is Success -> {
                val list = result.value.map { it.fromSavedLineItem(configuration) }
                emitter.emitScreenState(ShowingItemsList(list, false))
            }
            is Failure -> emitter.emitSideEffect(ShowError)
        }
    }

    private suspend fun onEmptyListShown(
        emitter: Emitter<SaveForLaterScreenState, SaveForLaterAction>
    ) {
        emitter.emitSideEffect(DismissModal)
    }

    private suspend fun updateListItems(
        currentState: ShowingItemsList?,
        newItem: SaveForLaterUiItem,
        emitter: Emitter<SaveForLaterScreenState, SaveForLaterAction>
    ) {
        // When the current state is not a ShowingItemsList, nothing is emitted, although the AddedToCart
        // or ShowSuccessDeleted side effect has already gone out.
        currentState?.let { state ->
            val list = state.data.filter { it != newItem }
            // hasItemsChanged is set to true after any successful add or delete, so a later
            // CheckRefresh emits RefreshCart; a freshly opened list starts with false and closing
            // it unchanged emits nothing.
            val newState = state.copy(data = list, hasItemsChanged = true)
            emitter.emitScreenState(newState)

            // Once the last item is removed, DismissModal is emitted after the emptied state, so
            // observers see the empty list first.
            if (list.isEmpty()) {
                emitter.emitSideEffect(DismissModal)
            }
        }
    }

}
