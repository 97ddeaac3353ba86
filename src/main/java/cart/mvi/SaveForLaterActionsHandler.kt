package cart.mvi

import api.CartLineItemApi
import api.ConfigurationStore
import app.cart.savedforlater.SaveForLaterUiItem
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
    private val configuration = CurrencyFormatter.forCurrency(applicationConfigurationLocalDataSource.getApplicationConfiguration().currency)

    override fun ReducerRegistry<SaveForLaterEvent, SaveForLaterScreenState, SaveForLaterAction>.configure() {
        apply {
            on<OpenSlider> { _, _, emitter -> onModalOpened(emitter) }
            on<AddToCartClicked> { event, state, emitter -> onAddToCartClicked(state, event, emitter) }
            on<DeleteClicked> { event, state, emitter -> onDeleteClicked(state, event, emitter) }
            on<CardClicked> { event, _, emitter -> onCardClicked(event, emitter) }
            on<ModalDisplayed> { _, _, emitter -> onEmptyListShown(emitter) }
            on<ModalClosed> { _, state, emitter -> onModalClosed(state as? HomeView, emitter) }
        }
    }

    private suspend fun onAddToCartClicked(
        state: SaveForLaterScreenState,
        action: AddToCartClicked,
        emitter: Emitter<SaveForLaterScreenState, SaveForLaterAction>
    ) {
        val request = AddToCartRequest.Builder()
            .withProductId(action.item.id)
            .build()

        when (val result = saveForLaterDataSource.getCartLineItem(request)) {
            is Success -> {
                emitter.emitSideEffect(AddedToCart)
                updateListItems(state as? HomeView, action.item, emitter)
            }
            is Failure -> emitter.emitSideEffect(CartError)
        }
    }

    private suspend fun onCardClicked(
        action: CardClicked,
        emitter: Emitter<SaveForLaterScreenState, SaveForLaterAction>
    ) {
        // Sensitive items get CartDataSource instead of ButtonState, so their item data is not
        // carried in that effect.
        val navigateAction = when (action.item.contentType) {
            DataSensitivity.SENSITIVE -> CartDataSource
            else -> ButtonState(action.item)
        }
        emitter.emitSideEffect(navigateAction)
    }

    private suspend fun onModalClosed(
        state: HomeView?, emitter: Emitter<SaveForLaterScreenState, SaveForLaterAction>
    ) {
        if (state?.isModalOpen == true) {
            emitter.emitSideEffect(RefreshCart2)
        }
    }

    private suspend fun onDeleteClicked(
        state: SaveForLaterScreenState,
        action: DeleteClicked,
        emitter: Emitter<SaveForLaterScreenState, SaveForLaterAction>
    ) {
        val request = AddToCartRequest.Builder()
            .withProductId(action.item.id)
            .build()

        when (val result = saveForLaterDataSource.getCartId(request)) {
            is Failure -> emitter.emitSideEffect(CartError)
            is Success -> {
                // The SectionsDataSource effect is skipped when the call succeeds but returns no
                // id; the item is still removed from the list.
                result.value?.value?.let {
                    emitter.emitSideEffect(SectionsDataSource(it, null))
                }
                updateListItems(state as? HomeView, action.item, emitter)
            }
        }
    }

    private suspend fun onModalOpened(
        emitter: Emitter<SaveForLaterScreenState, SaveForLaterAction>
    ) {
        when (val result = saveForLaterDataSource.getSavedLineItems()) {
            is Success -> {
                // Items that SaveForLaterUiItem.of cannot map are dropped rather than failing the
                // whole list.
                val list = result.value.mapNotNull { SaveForLaterUiItem.Companion.of(it, configuration) }
                emitter.emitScreenState(HomeView(list, false))
            }
            is Failure -> emitter.emitSideEffect(CartError)
        }
    }

    private suspend fun onEmptyListShown(
        emitter: Emitter<SaveForLaterScreenState, SaveForLaterAction>
    ) {
        emitter.emitSideEffect(EmptyListShown)
    }

    private suspend fun updateListItems(
        currentState: HomeView?,
        newItem: SaveForLaterUiItem,
        emitter: Emitter<SaveForLaterScreenState, SaveForLaterAction>
    ) {
        // When the current state is not a HomeView, nothing is emitted, although the AddedToCart
        // or SectionsDataSource side effect has already gone out.
        currentState?.let { state ->
            val list = state.items.filter { it != newItem }
            // isModalOpen is set to true after any successful add or delete, so a later
            // ModalClosed emits RefreshCart2; a freshly opened list starts with false and closing
            // it unchanged emits nothing.
            val newState = state.copy(items = list, isModalOpen = true)
            emitter.emitScreenState(newState)

            // Once the last item is removed, EmptyListShown is emitted after the emptied state, so
            // observers see the empty list first.
            if (list.isEmpty()) {
                emitter.emitSideEffect(EmptyListShown)
            }
        }
    }

}
