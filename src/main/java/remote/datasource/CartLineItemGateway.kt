/*
 * Routes a cart line-item lookup to one of two CartApi calls, depending on whether the
 * AssortmentRequest carries any assortments. Both paths build an AddToCartRequest from the
 * request's entityId and pass the caller's callbacks through unchanged, so the result or error
 * comes straight from CartApi.
 */
package remote.datasource

import api.CartApi
import app.cart.checkout.CartState
import app.request.AddToCartRequest
import app.request.AssortmentRequest
import progress.ErrorCallback
import progress.ResultConsumer

class CartLineItemGateway(private val cartDataSource: CartApi) {

    /**
     * Used only when the assortment list is non-empty; the whole list goes in through
     * withOnlyOneListOfAssortments, no quantity is set, and the request goes to getCartCount.
     */
    private fun fetchFilteredCartLineItem(
        cartLineItemUseCase: AssortmentRequest,
        successCallback: ResultConsumer<CartState>,
        failureCallback: ErrorCallback
    ) {
        val addToCartRequest = AddToCartRequest.AddToCartRequestBuilder()
            .entityId(cartLineItemUseCase.entityId)
            .withOnlyOneListOfAssortments(cartLineItemUseCase.getAssortments())
            .build()
        cartDataSource.getCartCount(addToCartRequest, successCallback, failureCallback)
    }

    /**
     * Fallback for an empty assortment list: sends the quantity instead of assortments, and calls
     * getCartBadge rather than getCartCount.
     */
    private fun fetchCartLineItemByDefault(
        cartLineItemUseCase: AssortmentRequest,
        successCallback: ResultConsumer<CartState>,
        failureCallback: ErrorCallback
    ) {
        val addToCartRequest = AddToCartRequest.AddToCartRequestBuilder()
            .entityId(cartLineItemUseCase.entityId)
            .withQuantity(cartLineItemUseCase.getQuantity())
            .build()
        cartDataSource.getCartBadge(addToCartRequest, successCallback, failureCallback)
    }

    fun fetchCartLineItem(
        cartLineItemUseCase: AssortmentRequest,
        successCallback: ResultConsumer<CartState>,
        failureCallback: ErrorCallback
    ) {
        // For example, a request with two assortments takes the filtered route, while one with
        // zero goes to the default route; the return keeps the default path from also running.
        if (cartLineItemUseCase.getAssortments().isNotEmpty()) {
            fetchFilteredCartLineItem(cartLineItemUseCase, successCallback, failureCallback)
            return
        }
        fetchCartLineItemByDefault(cartLineItemUseCase, successCallback, failureCallback)
    }
}
