/*
 * Routes BelviZo actions to handlers that publish screen states and one-off effects through the
 * emitter the registry passes in. A ButtonOverview action replaces the state with a non-loading
 * ShowingBelviZo. AddAllToCartAction needs that state to be current: it sets loading, makes one
 * cart call, clears loading, and reports the result as an effect. So a ButtonOverview must come
 * before add-all can do anything.
 */
package belvizo

import api.CartApi
import app.api.AuthSession
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import app.request.AddToCartRequest
import result.Failure
import result.Success
import vallarel.sdk.domain.entities.sku.MultiAddToCartParam
import vallarel.sdk.domain.entities.sku.MultiAddToCartParams

class BelviZoActionHandler(
    private val cartDataSource: CartApi,
    private val session: AuthSession,
) : ActionsHandler<BelviZoAction, BelviZoState, BelviZoEffect>() {
    /**
     * Registers one handler for each of the two action types this handler knows.
     */
    override fun ReducerRegistry<BelviZoAction, BelviZoState, BelviZoEffect>.configure() {
        on<ButtonOverview> { action, currentState, emitter ->
            handleButtonOverview(action, currentState, emitter)
        }
        on<AddAllToCartAction> { action, currentState, emitter ->
            handleAddAllToCart(action, currentState, emitter)
        }
    }

    private suspend fun handleAddAllToCart(
        action: BelviZoAction,
        currentState: BelviZoState,
        emitter: Emitter<BelviZoState, BelviZoEffect>,
    ) {
        // Returns without emitting anything unless a BelviZo is shown, because the request and the
        // effect are both built from it.
        val state = currentState as? ShowingBelviZo ?: return

        // Read up front so the success effect can carry it; it is null when the button has no
        // action.
        val actionParent = state.belviZo.button.action?.parent

        // The request is sent only when session.isExpired() is true; otherwise only a LoginRequired
        // effect is emitted.
        if (session.isExpired()) {
            // Loading is set before the request and is reset once the request completes.
            emitter.emitScreenState(state.copy(loading = true))
            // Only SKUs with a positive quantity are sent: quantities 2, 0 and 1 give two params.
            // A null skuParams list leaves params null.
            val params = state.belviZo.skuParams?.filter { it.quantity > 0 }?.map {
                MultiAddToCartParam(
                    it.id,
                    it.quantity,
                    it.skuContext.contextParams as HashMap<String, Any>
                )
            }

            // withMultiParams is skipped only when params is null, so a list where every quantity
            // is zero still passes an empty MultiAddToCartParams.
            val addRequest = AddToCartRequest.AddToCartRequestBuilder().run {
                params?.let {
                    withMultiParams(MultiAddToCartParams(it))
                }

                build()
            }

            // The products go in together (ecommerce/cart/multi_add), as the multi params are built for.
            val response = cartDataSource.getCartItemsPaged(addRequest)
            // Loading is cleared before the response is inspected, so it ends false on both
            // success and failure.
            emitter.emitScreenState(state.copy(loading = false))

            when (response) {
                is Success -> {
                    // Null when the response carries no meta.
                    val totalItemsCount = response.value.meta?.totalItemsCount
                    emitter.emitSideEffect(DismissOnSuccessAddAllToCart(actionParent, totalItemsCount))
                }
                is Failure -> emitter.emitSideEffect(AddAllToCartFailure(response.error))
            }
        } else {
            emitter.emitSideEffect(LoginRequired)
        }
    }

    private suspend fun handleButtonOverview(
        action: BelviZoAction,
        currentState: BelviZoState,
        emitter: Emitter<BelviZoState, BelviZoEffect>,
    ) {
        // The cast holds because this handler is registered only for ButtonOverview; the new state
        // always starts with loading false.
        val button = action as ButtonOverview
        emitter.emitScreenState(ShowingBelviZo(button.belviZo, false))
    }
}
